/*
 * One-argument action: kind 0 only checks that the argument is a non-null CallbackArgument and
 * returns Unit, and any other kind returns a static helper's result.
 */
package unnamed;

import yads.gl1;

public final class NoOpAction implements Function1 {
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        switch (kind) {
            case 0:
                {
                    ((CallbackArgument) it).getClass();
                    return Unit.INSTANCE;
                }
            default:
                return gl1.c(it);
        }
    }
}
