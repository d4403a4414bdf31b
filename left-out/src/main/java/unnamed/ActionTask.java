/*
 * Defers one of three static calls until invoke, chosen by type: 0 and 1 select the first two
 * calls, and any other value selects the third. Both stored objects are cast to that call's
 * parameter types, so a mismatch throws ClassCastException.
 */
package unnamed;

import com.yandex.mobile.ads.common.AdRequestError;

public final class ActionTask implements Supplier {
    public final int type;
    public final Object first;
    public final Object second;

    public ActionTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return yads.ds5.a((yads.ds5) this.first, (AdRequestError) this.second);
            case 1:
                return yads.gt5.a((yads.gt5) this.first, (com.yandex.mobile.ads.nativeads.g) this.second);
            default:
                return yads.rt5.a((yads.rt5) this.first, (yads.pt5) this.second);
        }
    }
}
