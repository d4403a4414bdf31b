/*
 * Function that tests its argument with yads.r11.c for kind 0, or with yads.x51.f for any other
 * kind, and returns the result as a boxed Boolean.
 */
package unnamed;

public final class FilterPredicate implements Function1 {
    public final int kind;

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        boolean result;
        switch (this.kind) {
            case 0:
                result = yads.r11.c(o);
                break;
            default:
                result = yads.x51.f(o);
        }

        return result;
    }
}
