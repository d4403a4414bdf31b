/*
 * Yields either xl7.a or ServiceProvider.L0() from invoke, depending on which constructor built
 * the instance.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceLookup implements mx2 {
    public final int variant;

    public ServiceLookup() {
        variant = 1;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return xl7.a;
            default:
                return ServiceProvider.L0();
        }
    }

    /**
     * The owner argument is never stored; it only selects variant 0.
     */
    public ServiceLookup(androidx.room.c owner) {
        this.variant = 0;
    }
}
