/*
 * Supplier that returns what one of four static helpers builds from the captured target, chosen by
 * kind. Any value above 2 takes the last branch, and the target must match that branch's cast.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.UnityAdsModule;

public final class ProviderSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public ProviderSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ServiceProvider.a0((UnityAdsModule)target);
            case 1:
                return yads.bn2.l((yads.bn2)target);
            case 2:
            	return yads.qy2.h1((yads.qy2)target);
    		  default:
              return yads.tp0.A((yads.tp0)target);
        }
    }
}
