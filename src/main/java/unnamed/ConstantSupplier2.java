/*
 * Provider that returns the value given at construction, possibly null, on every get call.
 */
package unnamed;

import javax.inject.Provider;

public final class ConstantSupplier2<T> implements Provider<T> {
    public final T value;

    public ConstantSupplier2(T value) {
        this.value = value;
    }

    @Override
    public final T get() {
        return this.value;
    }
}
