/*
 * Function that casts its argument to Event and returns it unchanged, so any other type throws
 * ClassCastException.
 */
package unnamed;

public final class CastFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return (Event) obj;
    }
}
