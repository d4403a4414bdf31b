/*
 * Supplier choosing between two deferred calls by type. Type 0 passes the captured
 * ServicesRegistry to ServiceProvider.l2, and any other type passes the captured qy2 to qy2.z0.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SingletonSupplier implements Supplier {
    public final int type;
    public final Object target;

    public SingletonSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ServiceProvider.l2((ServicesRegistry) this.target);
            default:
                return yads.qy2.z0((yads.qy2) this.target);
        }
    }
}
