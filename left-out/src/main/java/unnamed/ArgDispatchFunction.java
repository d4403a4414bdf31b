/*
 * Chooses its work by the kind fixed at construction: kind 0 treats the argument as a collector
 * scope, and any other kind passes it as a string to a helper.
 */
package unnamed;

public final class ArgDispatchFunction implements Function1 {
    public final int kind;

    public ArgDispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        Object owner = p;
        // Kind 0 registers a new listener under the primary list key and returns Unit.
        switch (kind) {
            case 0: {
                CollectorScope scope = (CollectorScope) owner;
                StateListener listener = new StateListener(scope, null);
                scope.collect(ListKeys.PRIMARY, listener);
                return Unit.INSTANCE;
            }

            default: {
                String str = (String) owner;
                return yads.zz0.a(str);
            }
        }
    }
}
