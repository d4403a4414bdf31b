/*
 * Supplier that returns what one of four static helpers builds from the captured target, chosen by
 * kind. Any value above 2 takes the last branch, and the target must match that branch's cast.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceLocatorSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public ServiceLocatorSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ServiceProvider.I((ServicesRegistry)target);
            case 1:
            	return yads.cq0.d((yads.cq0)target);
            case 2:
            	return yads.qy2.m((yads.qy2)target);
    		  default:
            	return yads.we0.m((yads.we0)target);
        }
    }
}
