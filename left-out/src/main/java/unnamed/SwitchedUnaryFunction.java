/*
 * Picks one of three one-argument behaviours by kind. Kind 0 ignores the argument and returns
 * Unit, kind 1 returns gl1.b of it, and any other kind returns yads.o51.f of it.
 */
package unnamed;

import yads.gl1;

public final class SwitchedUnaryFunction implements Function1 {
    public final int kind;

    public SwitchedUnaryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return gl1.b(p0);
            default:
                return yads.o51.f(p0);
        }
    }
}
