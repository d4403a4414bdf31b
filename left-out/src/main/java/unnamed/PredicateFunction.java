/*
 * One-argument predicate chosen by type. Type 0 returns q61.f of the argument as a Boolean, and
 * any other type returns x51.a of it.
 */
package unnamed;

public final class PredicateFunction implements Function1 {
    public final int type;

    public PredicateFunction(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return Boolean.valueOf(yads.q61.f(obj));
            default:
                return Boolean.valueOf(yads.x51.a(obj));
        }
    }
}
