/*
 * Supplier that returns ServiceProvider.V1() for kind 0 and, for any other kind, a new d on each
 * call.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceFactorySupplier
implements Function0 {
    public final int kind;

    public ServiceFactorySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return ServiceProvider.V1();
            }
            default: {
                return new com.moloco.sdk.xenoss.sdkdevkit.android.core.d();
            }
        }
    }
}
