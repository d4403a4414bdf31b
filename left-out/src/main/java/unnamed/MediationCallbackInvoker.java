/*
 * Adapts a three-value call into a one-argument mapper: first and second are fixed at
 * construction, and the invoke argument fills the last slot. Type 0 calls ali.a with a bidder
 * token listener, a banner size and a j. Any other type calls xq.b with a ux0, a yt and a View.
 */
package unnamed;

import android.view.View;

import com.monetization.ads.mediation.banner.MediatedBannerSize;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.applovin.ali;

public final class MediationCallbackInvoker implements Mapper {
    public final int type;
    public final Object first;
    public final Object second;

    public MediationCallbackInvoker(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (type) {
            case 0:
                return ali.a((MediatedBidderTokenLoadListener) obj3, (MediatedBannerSize) obj2, (com.yandex.mobile.ads.mediation.applovin.j) obj);
            default:
                return yads.xq.b((yads.ux0) obj3, (yads.yt) obj2, (View) obj);
        }
    }
}
