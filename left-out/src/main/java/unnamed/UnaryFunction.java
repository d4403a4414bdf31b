/*
 * Applies one of three static single-argument functions, chosen by kind, to the given object;
 * kinds other than 0 and 1 all use yads.pw1.c.
 */
package unnamed;

public final class UnaryFunction implements Function1 {
    public final int kind;
    public UnaryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return yads.k71.b(obj);
            case 1:
                return yads.mm1.f(obj);
            default:
                return yads.pw1.c(obj);
        }
    }
}
