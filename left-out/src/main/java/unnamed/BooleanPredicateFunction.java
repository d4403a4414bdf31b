/*
 * Wraps one of two static boolean checks as a Function1, choosing by kind and boxing the result.
 */
package unnamed;

public final class BooleanPredicateFunction implements Function1 {
    public final int kind;

    public BooleanPredicateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects the first check; any other value uses the second.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(yads.dj1.a(obj));
            default:
                return Boolean.valueOf(yads.o51.c(obj));
        }
    }
}
