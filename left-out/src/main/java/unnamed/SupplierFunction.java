/*
 * Produces a value chosen by index on each invoke call.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class SupplierFunction implements ValueFactory {
    public final int index;

    public SupplierFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Index 0 gives a pair, 1 gives the ServiceProvider.B result, 2 gives NoResult.INSTANCE,
        // and any other index gives the result of we0.c.
        switch (index) {
            default: {
                return yads.we0.c();
            }
            case 2: {
                return NoResult.INSTANCE;
            }
            case 1: {
                return ServiceProvider.B();
            }
            case 0: {
                DefaultValue value = DefaultValue.INSTANCE;
                // Both slots hold the same instance.
                return new Tuple2<>(value, value);
            }
        }
    }
}
