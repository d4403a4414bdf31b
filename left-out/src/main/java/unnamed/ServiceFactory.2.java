/*
 * A Supplier that chooses by index among two static getters and a new wrapper built around a
 * transport taken from a static holder.
 */
package unnamed;

import com.ironsource.Mb;
import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceFactory implements Supplier {
    public final int index;

    public ServiceFactory(int i) {
        this.index = i;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Mb.U0();
            case 1:
                return ServiceProvider.g0();
            // Every index other than 0 and 1 reaches this branch.
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.n transport = (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.n) com.moloco.sdk.service_locator.w.c.getValue();
                // Throws NullPointerException if the holder yields null, before any wrapper is
                // created.
                transport.getClass();
                return new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.m(transport);
        }
    }
}
