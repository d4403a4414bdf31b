/*
 * Maps one argument through one of two static calls chosen by kind: 0 casts the argument to String
 * first, and any other kind passes it as is.
 */
package unnamed;

public final class ValueMapper2 implements Function1 {
    public final int kind;

    public ValueMapper2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                return yads.nv0.a((String) obj);
            default:
                return yads.vm1.a(obj);
        }
    }
}
