/*
 * Declares an abstract future base over v43, with a nested abstract Concrete subclass that also
 * implements n0.h.
 */
package unnamed;

public abstract class BaseFlaggedFuture<V> extends v43<V> {
    public static final int DEFAULT_STATE;

    public abstract static class Concrete<V> extends BaseFlaggedFuture<V> implements n0.h<V> {

    }

    static {
        DEFAULT_STATE = 0;
    }
}
