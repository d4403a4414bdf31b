/*
 * Runnable that, depending on its code, either sets a shared AtomicBoolean to true or passes its
 * target to a static helper of the target's class.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetterRunnable implements Runnable {
    public final int type;
    public final Object target;

    public FlagSetterRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((AtomicBoolean) obj).set(true);
                return;
            // Every code except 0 takes this branch.
            default:
                com.applovin.impl.sdk.m.b((com.applovin.impl.sdk.m) obj);
                return;
        }
    }
}
