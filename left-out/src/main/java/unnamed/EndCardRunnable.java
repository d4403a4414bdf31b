/*
 * Captures a template object and two float offsets so that a static call taking all three can run
 * later as a Runnable; the values are fixed at construction and passed unchanged on every run.
 */
package unnamed;

public final class EndCardRunnable implements Runnable {
    public final com.zmaticoo.sdk.flow.components.endcard.template.a template;
    public final float offsetX;
    public final float offsetY;

    public EndCardRunnable(com.zmaticoo.sdk.flow.components.endcard.template.a template,
                           float offsetX, float offsetY) {
        this.template = template;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.zmaticoo.sdk.flow.components.endcard.template.b.a(this.template, this.offsetX, this.offsetY);
    }
}
