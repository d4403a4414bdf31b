/*
 * Supplies a value on demand, though get is declared to return Object, not T.
 */
package unnamed;

public interface ValueProvider<T> {
    Object get();
}
