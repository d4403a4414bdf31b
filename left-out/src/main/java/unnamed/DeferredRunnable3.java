/*
 * Runs one of two deferred calls chosen by kind. Kind 0 passes the target to a static method of
 * the target's own class, and any other kind hands it, as a pending ad action, to a static helper.
 */
package unnamed;

public final class DeferredRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                com.ironsource.lb.j((com.ironsource.lb) target);
                return;
            default:
                yads.xe.a((PendingAdAction) target);
                return;
        }
    }
}
