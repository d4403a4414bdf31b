/*
 * Runs one of two calls on arg only when invoked. Kind 0 passes it to qy2.i and every other kind
 * to we0.p, returning that result.
 */
package unnamed;

public final class ResultSupplier implements Supplier {
    public final int kind;
    public final Object arg;

    public ResultSupplier(Object object, int n) {
        this.kind = n;
        this.arg = object;
    }

    @Override
    public final Object invoke() {
        Object object = this.arg;
        switch (this.kind) {
            case 0: {
                return yads.qy2.i((yads.qy2) object);
            }
            default: {
                return yads.we0.p((yads.we0) object);
            }
        }
    }
}
