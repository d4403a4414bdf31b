/*
 * Supplier that defers one call on a captured object, chosen by type. Type 0 calls
 * ServiceProvider.y1 with a ServicesRegistry, types 1 and 2 call an2.i and qy2.R, and any other
 * type calls zs5.a.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import yads.zs5;

public final class ServiceSupplier3 implements Supplier {
    public final int type;
    public final Object target;

    public ServiceSupplier3(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ServiceProvider.y1((ServicesRegistry) this.target);
            case 1:
                return yads.an2.i((yads.an2) this.target);
            case 2:
                return yads.qy2.R((yads.qy2) this.target);
            default:
                return zs5.a((zs5) this.target);
        }
    }
}
