/*
 * Casts its argument to h91 and returns yads.me1.a applied to it.
 */
package unnamed;

import yads.h91;

public final class ForwardingUnaryFunction implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return yads.me1.a((h91) p1);
    }
}
