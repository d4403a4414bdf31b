/*
 * A Supplier that defers one of three static calls, chosen by index, and applies it to the stored
 * target.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import yads.uj1;

public final class ServiceResolver implements Supplier {
    public final int index;
    public final Object target;

    public ServiceResolver(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        int i = this.index;
        Object obj = this.target;
        // Index 0 expects a ServicesRegistry and 1 a qy2; every other value takes the default and
        // expects a uj1.
        switch (i) {
            case 0:
                return ServiceProvider.s2((ServicesRegistry) obj);
            case 1:
                return yads.qy2.D1((yads.qy2) obj);
            default:
                return uj1.a((uj1) obj);
        }
    }
}
