/*
 * A supplier whose int type picks one of three service lookups on each invoke: 0 returns Mb.V0(),
 * 1 returns ServiceProvider.i0(), and any other value calls a service locator's b with the t class
 * and u.a.
 */
package unnamed;

import com.ironsource.Mb;
import com.unity3d.services.core.di.ServiceProvider;

public final class ProviderSupplier2 implements ValueSupplier {
    public final int type;

    public ProviderSupplier2(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                return (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.t) com.moloco.sdk.service_locator.f.a()
                        .b(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.t.class,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.u.a);
            }
            return ServiceProvider.i0();
        }
        return Mb.V0();
    }
}
