/*
 * Carries one target object and a type code, and on run hands the target to one static or instance
 * call chosen by that code. The constructor stores both, and run reads them once per execution.
 */
package unnamed;

import com.ironsource.Da;
import com.ironsource.mediationsdk.adquality.AdQualityBridge;

public final class DispatchRunnable12 implements Runnable {
    /**
     * Selects the branch in run; 0 to 3 pick fixed calls, and any other value falls to the default
     * branch.
     */
    public final int type;

    /**
     * Must be the class that the chosen branch casts to, or run throws ClassCastException.
     */
    public final Object target;

    public DispatchRunnable12(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AdQualityBridge.a((AdQualityBridge) this.target);
                return;
            case 1:
                Da.k((Da) this.target);
                return;
            case 2:
                ((PendingOperation) this.target).execute();
                return;
            case 3:
                com.applovin.impl.adview.a.p((com.applovin.impl.adview.a) this.target);
                return;
            default:
                com.vungle.ads.internal.t2.a((com.vungle.ads.internal.t2) this.target);
                return;
        }
    }
}
