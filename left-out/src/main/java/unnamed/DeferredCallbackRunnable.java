/*
 * Runs one deferred call chosen by mode. Mode 0 passes target to a static method of its own class,
 * and any other mode calls target's d method.
 */
package unnamed;

public final class DeferredCallbackRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredCallbackRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {

            case 0:
                com.applovin.impl.j0.j((com.applovin.impl.j0) this.target);
                return;

            default:
                ((com.zmaticoo.sdk.flow.components.video.template.hybrid.w) this.target).d();
                return;
        }
    }
}
