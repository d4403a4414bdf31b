/*
 * Supplies a service chosen by kind: 0 returns the value from ServiceProvider.p(), and any other
 * value constructs a new init object from five values taken from the service locator.
 */
package unnamed;

import com.moloco.sdk.service_locator.r;
import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceSupplier6 implements Supplier {
    public final int kind;

    public ServiceSupplier6(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                return ServiceProvider.p();
            default:
                // The five values are fetched from the locator on every call, so the locator must
                // be ready before invoke runs, and each call returns a new instance.
                return new com.moloco.sdk.internal.services.init.g(r.b(), r.a(),
                        (com.moloco.sdk.internal.services.usertracker.d) com.moloco.sdk.service_locator.y.b.getValue(),
                        com.moloco.sdk.service_locator.w.a(),
                        (com.moloco.sdk.internal.services.s) com.moloco.sdk.service_locator.v.c.getValue());
        }
    }
}
