/*
 * A Supplier that defers one of five static factory calls, chosen by index, and applies it to the
 * stored target on each invoke.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.UnityAdsModule;

public final class IndexedInvoker implements Supplier {
    public final int index;
    public final Object target;

    /**
     * Arguments come target first and index second, which is the reverse of the field order.
     */
    public IndexedInvoker(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        int i = this.index;
        Object obj = this.target;
        // Indexes 0 to 3 select fixed calls; 4 and every other value, negatives included, take the
        // default. The target must match the cast for its index.
        switch (i) {
            case 0:
                return ServiceProvider.a1((UnityAdsModule) obj);
            case 1:
                return yads.qy2.I((yads.qy2) obj);
            case 2:
                return yads.rn2.g((yads.rn2) obj);
            case 3:
                return yads.tp0.C((yads.tp0) obj);
            default:
                return yads.vp0.a((yads.vp0) obj);
        }
    }
}
