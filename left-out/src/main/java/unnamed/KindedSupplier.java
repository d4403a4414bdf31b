/*
 * Returns the result of one of three static calls, chosen by kind: 0, 1, or any other value.
 */
package unnamed;

public final class KindedSupplier implements Supplier {
    public final int kind;

    public KindedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return yads.ni2.b();
            case 1:
                return yads.tp0.h();
            // Every kind other than 0 or 1 lands here, including negative values.
            default:
                return yads.xf3.c();
        }
    }
}
