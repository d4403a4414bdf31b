/*
 * Supplier whose invoke returns the result of a static helper called with no arguments.
 */
package unnamed;

public final class ConstantSupplier implements Supplier {
    public ConstantSupplier() {
        super();
    }

    @Override
    public final Object invoke() {
        return yads.a74.a();
    }

}
