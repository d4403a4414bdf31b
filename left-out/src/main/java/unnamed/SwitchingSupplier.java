/*
 * Supplier whose result is chosen by kind. Kind 0 returns xl7.a, and kind 2 sets
 * AppOpenAdManager.instance.lastTimestamp to 1 before returning xl7.a. Kind 3 builds an enum
 * descriptor for a VerticalAlignment type named top, center and bottom. Kind 4 returns the current
 * wall-clock time in milliseconds. Kind 1 and any other kind return the results of third-party
 * static calls.
 */
package unnamed;

import com.ironsource.environment.thread.IronSourceThreadManager;
import com.moloco.sdk.internal.ortb.model.H;

import java.lang.annotation.Annotation;

public final class SwitchingSupplier implements mx2 {
    public final int kind;

    public SwitchingSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return xl7.a;
            case 1:
                return IronSourceThreadManager.u();
            case 2:
                AppOpenAdManager.instance.lastTimestamp = 1L;
                return xl7.a;
            case 3:
                return EnumDescriptorFactory.createEnumDescriptor("com.moloco.sdk.internal.ortb.model.VerticalAlignment", H.values(), new String[]{"top", "center", "bottom"}, new Annotation[][]{null, null, null});
            case 4:
                return Long.valueOf(System.currentTimeMillis());
            default:
                return com.yandex.mobile.ads.mediation.vungle.t.h();
        }
    }
}
