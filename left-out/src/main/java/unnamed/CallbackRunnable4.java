/*
 * Runnable that picks one of two calls by kind: kind 0 passes the stored target to a static
 * method, and any other value calls a method on the target itself.
 */
package unnamed;

public final class CallbackRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.my.tracker.obfuscated.a.c((com.my.tracker.obfuscated.a) this.target);
                return;
            default:
                ((com.zmaticoo.sdk.flow.components.endcard.i) this.target).l();
                return;
        }
    }
}
