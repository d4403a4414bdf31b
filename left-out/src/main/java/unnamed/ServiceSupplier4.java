/*
 * Function0 that returns a value picked by kind: 0 from ServiceProvider.r0 with a registry, 1 from
 * an2.b, 2 from gs5.a, and any other kind from qy2.V. Each call is given the source cast to its
 * type.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceSupplier4 implements Function0 {
    public final int kind;
    public final Object source;

    public ServiceSupplier4(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object source = this.source;
        // A source of the wrong type for its kind throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                return ServiceProvider.r0((ServicesRegistry) source);
            case 1:
                return yads.an2.b((yads.an2) source);
            case 2:
                return yads.gs5.a((yads.gs5) source);
            default:
                return yads.qy2.V((yads.qy2) source);
        }
    }
}
