/*
 * Runs one of three static calls on the stored target, chosen by variant: 0 passes it to
 * BaseHttpRequest.a, 1 passes it to R9.d as an InitListener, and any other value passes it to
 * t2.a. A target of the wrong type fails with ClassCastException when run.
 */
package unnamed;

import com.ironsource.R9;
import com.tradplus.ads.base.network.BaseHttpRequest;
import com.unity3d.ironsourceads.InitListener;

public final class DispatchRunnable4 implements Runnable {
    public final int variant;
    public final Object target;

    public DispatchRunnable4(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                BaseHttpRequest.a((BaseHttpRequest) obj);
                return;
            case 1:
                R9.d((InitListener) obj);
                return;
            default:
                io.appmetrica.analytics.impl.t2.a((io.appmetrica.analytics.impl.t2) obj);
                return;
        }
    }
}
