/*
 * One-argument mapper: kind 0 casts its argument and passes it to one static helper, and any other
 * kind passes it unchanged to another.
 */
package unnamed;

public final class MappingAction implements Function1 {
    public final int kind;

    public MappingAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        switch (kind) {
            case 0:
                return yads.n82.a((yads.p82) it);
            default:
                return yads.q61.b(it);
        }
    }
}
