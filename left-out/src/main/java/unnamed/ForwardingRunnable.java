/*
 * Runnable that defers one call between two captured objects, chosen by type. Type 0 passes
 * second, as an f0, to first's a method. Any other type passes second, as an Exception, to first's
 * d method.
 */
package unnamed;

public final class ForwardingRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ForwardingRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((com.zmaticoo.sdk.video.exo.b0) this.first).a((com.zmaticoo.sdk.video.exo.f0) this.second);
                break;
            default:
                ((com.zmaticoo.sdk.video.exo.audio.v) this.first).d((Exception) this.second);
                break;
        }
    }
}
