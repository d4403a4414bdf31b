/*
 * Runs one deferred call on its target: type 0 passes it to Da.e, and any other type calls a() on
 * it as a q2.
 */
package unnamed;

import com.ironsource.Da;

public final class DeferredRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DeferredRunnable2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Da.e((Da) this.target);
                return;
            default:
                ((com.my.tracker.obfuscated.q2) this.target).a();
                return;
        }
    }
}
