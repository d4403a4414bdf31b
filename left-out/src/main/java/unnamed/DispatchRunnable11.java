/*
 * A Runnable that forwards its two stored objects to one of three static calls, chosen by kind.
 * Kind 0 goes to an ironSource call and kind 1 to an AppLovin call with a load listener.
 */
package unnamed;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.ironsource.He$a;

public final class DispatchRunnable11 implements Runnable {
    public final int kind;
    public final Object source1;
    public final Object source2;

    public DispatchRunnable11(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source1 = obj;
        this.source2 = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object second = this.source2;
        Object first = this.source1;
        switch (i) {
            case 0:
                He$a.b((com.ironsource.ye) first, (com.ironsource.ue) second);
                return;
            case 1:
                com.applovin.impl.q5.e((com.applovin.impl.q5) first, (AppLovinAdLoadListener) second);
                return;
            // Every kind other than 0 and 1 lands here, so source2 must then be a String or the
            // cast fails.
            default:
                com.applovin.impl.x2.n((com.applovin.impl.p2) first, (String) second);
                return;
        }
    }
}
