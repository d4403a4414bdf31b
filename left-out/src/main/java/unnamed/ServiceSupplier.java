/*
 * Supplier that returns what one of two static helpers builds from the captured target: kind 0
 * uses the service registry helper, and any other kind the other helper. The target must be of the
 * matching type, or the cast fails.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public ServiceSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ServiceProvider.r3((ServicesRegistry)target);
            default:
                return yads.qy2.p0((yads.qy2)target);
        }
    }
}
