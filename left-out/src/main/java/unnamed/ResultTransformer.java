/*
 * Mode 0 sets the c flag of an er3 argument and returns xl7.a. Mode 1 delegates to a static call.
 * Any other mode casts the argument to String, so a non-String input throws.
 */
package unnamed;

public final class ResultTransformer implements ox2 {
    public final int mode;

    public ResultTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.mode) {

            case 0: {
                er3 config = (er3) p;
                config.c = true;
                return xl7.a;
            }

            case 1:
                return yads.mm1.c(p);

            default:
                return yads.pv0.a((String) p);
        }
    }
}
