/*
 * Function1 that picks its call by kind. Kind 0 unboxes the Integer argument and calls ah1.a with
 * the eh1 target. Any other kind calls vn2.a with the target and the argument cast to lo3.
 */
package unnamed;

public final class PairInvoker implements Function1 {
    public final int kind;
    public final Object target;

    public PairInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return yads.ah1.a((yads.eh1) target, ((Integer) value).intValue());
            default:
                return yads.vn2.a((yads.vn2) target, (yads.lo3) value);
        }
    }
}
