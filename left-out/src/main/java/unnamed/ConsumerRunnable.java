/*
 * Defers one static call on the stored target until run. Kind 0 passes the target to
 * com.ironsource.hg.f, and every other kind casts it to a Map for com.kwai.network.a.pp.b.
 */
package unnamed;

import java.util.Map;

public final class ConsumerRunnable
implements Runnable {
    public final int kind;
    public final Object target;

    public ConsumerRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default: {
                com.kwai.network.a.pp.b((Map)target);
                return;
            }
            // Kind 0 leaves the switch through this empty case to reach the call below.
            case 0: 
        }
        com.ironsource.hg.f((com.ironsource.hg)target);
    }
}
