/*
 * Returns the Integer argument plus one; unboxing a null argument throws.
 */
package unnamed;

public final class CounterIncrement implements cy2 {

    @Override
    public final Object invoke(Object p, Object p1) {
        int n = (Integer) p;
        return n + 1;
    }
}
