/*
 * A function of one argument whose behavior depends on the selector. 0 sets a FlagHolder's flag
 * and returns Unit, 1 tests the argument for '-', and any other value calls yads.me1.a.
 */
package unnamed;

public final class SwitchFunction1 implements Function1 {
    public final int type;

    public SwitchFunction1(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object object) {
        int type = this.type;
        boolean result = true;
        switch (type) {
            case 0: {
                FlagHolder flagHolder = (FlagHolder) object;
                flagHolder.flag = true;
                return Unit.INSTANCE;
            }
            case 1: {
                // The result is true only for '-': for example, '-' gives true and 'a' gives
                // false.
                result = ((Character) object).charValue() == '-' ? result : false;
                return result;
            }
            default:
                return yads.me1.a(object);
        }
    }
}
