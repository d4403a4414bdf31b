package unnamed;

/**
 * Always returns Unit.INSTANCE and does nothing else.
 */
public final class UnitSupplier implements Supplier {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
