/*
 * Applies one of two static checks to its argument and boxes the boolean result; variant 0 selects
 * lh1.a and any other value selects vm1.b.
 */
package unnamed;

import yads.lh1;

public final class BooleanPredicate2 implements UnaryFunction {
    public final int variant;

    public BooleanPredicate2(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(lh1.a(obj));
            default:
                return Boolean.valueOf(yads.vm1.b(obj));
        }
    }
}
