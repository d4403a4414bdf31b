/*
 * Casts each value to Double and forwards it to oc1.c.
 */
package unnamed;

public final class DoubleChecker implements yads.ob5 {
    @Override
    public final boolean a_5(Object value) {
        return yads.oc1.c((Double) value);
    }
}
