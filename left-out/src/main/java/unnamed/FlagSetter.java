/*
 * One-argument action chosen by kind: kind 0 sets a holder's flag to true and returns Unit,
 * throwing on null, and other kinds pass the argument as a String to a static helper.
 */
package unnamed;

public final class FlagSetter implements Function1 {
    public final int kind;

    public FlagSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        switch (kind) {
            case 0:
                FlagHolder obj = (FlagHolder) it;
                obj.getClass();
                obj.flag = true;
                return Unit.INSTANCE;
            default:
                return yads.mq0.a((String) it);
        }
    }
}
