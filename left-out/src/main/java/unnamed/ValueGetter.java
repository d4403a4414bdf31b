/*
 * Forwards each value to mp.e and returns its result.
 */
package unnamed;

public final class ValueGetter implements com.kwai.network.a.bj.c {
    @Override
    public final Object get(Object value) {
        return com.kwai.network.a.mp.e(value);
    }
}
