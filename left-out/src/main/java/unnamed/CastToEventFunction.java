/*
 * Casts its input to Event and returns it unchanged. Null passes through, and any other type
 * throws ClassCastException.
 */
package unnamed;

public final class CastToEventFunction implements ApplyFunction {
    @Override
    public final Object apply(Object obj) {
        return (Event) obj;
    }
}
