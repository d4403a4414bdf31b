/*
 * Supplier whose constructor-fixed kind selects what invoke returns: 0 builds a new Holder of two
 * Settings2.DEFAULT values, 1 and 2 call static factories, and any other kind calls a third
 * factory.
 */
package unnamed;

import com.ironsource.Q7;
import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceSupplier7 implements Supplier {
    public final int kind;

    public ServiceSupplier7(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return new Holder(Settings2.DEFAULT, Settings2.DEFAULT);
            }
            case 1: {
                return Q7.h();
            }
            case 2: {
                return ServiceProvider.C();
            }
            default: {
                return yads.yn2.d();
            }
        }
    }
}
