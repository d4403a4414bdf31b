/*
 * Exposes one static call as a Function0, returning its result unchanged.
 */
package unnamed;

public final class SupplierInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return yads.wf0.b();
    }
}
