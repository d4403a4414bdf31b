/*
 * Supplier whose invoke picks a static factory by the variant fixed at construction: 0 calls
 * ServiceProvider.e with the source as a ServicesRegistry, 1 calls yads.cq0.g, and any other value
 * calls yads.qy2.y1. The source must have the type its variant casts to, or invoke throws
 * ClassCastException.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ProviderFactory implements ValueSupplier {
    public final int variant;
    public final Object source;

    public ProviderFactory(Object obj, int i) {
        this.variant = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ServiceProvider.e((ServicesRegistry) obj);
            case 1:
                return yads.cq0.g((yads.cq0) obj);
            default:
                return yads.qy2.y1((yads.qy2) obj);
        }
    }
}
