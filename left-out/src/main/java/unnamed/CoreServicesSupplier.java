/*
 * Deferred factory whose invoke picks one of eight static helpers by kind and applies it to the
 * stored target, so one class can back many lazy service lookups.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class CoreServicesSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public CoreServicesSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target's type must match the branch: kind 0 expects a ServicesRegistry and kinds 1
        // to 6 the matching helper class. Any other value, including a negative one, falls to zm2,
        // so kind 9 casts to zm2.
        switch (this.kind) {
            case 0: {
                return ServiceProvider.Q((ServicesRegistry) this.target);
            }
            case 1: {
                return yads.ga1.a((yads.ga1) this.target);
            }
            case 2: {
                return yads.qy2.z((yads.qy2) this.target);
            }
            case 3: {
                return yads.rn2.b((yads.rn2) this.target);
            }
            case 4: {
                return yads.tp0.s((yads.tp0) this.target);
            }
            case 5: {
                return yads.vn2.n((yads.vn2) this.target);
            }
            case 6: {
                return yads.xn2.a((yads.xn2) this.target);
            }
            default: {
                return yads.zm2.d((yads.zm2) this.target);
            }
        }
    }
}
