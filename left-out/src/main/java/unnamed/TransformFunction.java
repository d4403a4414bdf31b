/*
 * A mapper whose kind picks the conversion on each call: 0 passes a FlagHolder to bz2.a, 1 passes
 * the value to e.a, and any other kind casts it to String for xz0.a.
 */
package unnamed;

public final class TransformFunction implements ValueMapper {
    public final int kind;

    public TransformFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return yads.bz2.a((FlagHolder) obj);
            case 1:
                return yads.e.a(obj);
            default:
                return yads.xz0.a((String) obj);
        }
    }
}
