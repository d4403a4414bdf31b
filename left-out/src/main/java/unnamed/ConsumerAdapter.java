/*
 * Applies one of three actions to its argument, chosen by kind; kind 0 sets a FlagHolder's value
 * to true, and the other kinds return a static call's result.
 */
package unnamed;

public final class ConsumerAdapter implements Function1 {
    public final int kind;

    public ConsumerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch(this.kind) {
            case 0:
                ((FlagHolder)input).getClass();
                ((FlagHolder)input).value = true;
                return Unit.INSTANCE;
            case 1: {
                return yads.ch1.e(input);
            }
            default: {
                return yads.mm1.b(input);
            }
        }
    }
}
