/*
 * Supplier whose result depends on the kind given at construction. Kind 0 builds a new Holder
 * around the Settings2 singleton on each call, and any other kind returns ServiceProvider.G1().
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceSupplier5 implements Supplier {
    public final int kind;

    public ServiceSupplier5(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Settings2 settings2 = Settings2.INSTANCE;
                return new Holder(settings2, settings2);
            default:
                return ServiceProvider.G1();
        }
    }
}
