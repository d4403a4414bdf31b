/*
 * Runs one deferred static call chosen by type. Type 0 gives the target, as an IronSourceError, to
 * He.i, type 1 gives it to l.k, and any other value gives it to r.c. The target must match the
 * class the type expects, or run throws ClassCastException.
 */
package unnamed;

import com.ironsource.He;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.vungle.ads.internal.presenter.r;

public final class DispatchRunnable9 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable9(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                He.i((IronSourceError) target);
                return;
            case 1:
                com.applovin.impl.sdk.l.k((com.applovin.impl.sdk.l) target);
                return;
            default:
                r.c((r) target);
                return;
        }
    }
}
