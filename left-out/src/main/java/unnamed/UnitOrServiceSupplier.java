/*
 * Holds no argument. Kind 0 returns Unit.INSTANCE, and any other kind returns the result of
 * z71.a().
 */
package unnamed;

public final class UnitOrServiceSupplier implements Supplier {
    public final int kind;

    public UnitOrServiceSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return yads.z71.a();
            }
        }
    }
}
