/*
 * Deferred lookup that applies one of three static helpers to the stored target, chosen by kind,
 * so the target's type must fit the chosen branch.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServicesRegistrySupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ServicesRegistrySupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a ServicesRegistry, kind 1 a qy2, and every other value a tt5.
        switch (this.kind) {
            case 0: {
                return ServiceProvider.z((ServicesRegistry) this.target);
            }
            case 1: {
                return yads.qy2.g0((yads.qy2) this.target);
            }
            default: {
                return yads.tt5.e((yads.tt5) this.target);
            }
        }
    }
}
