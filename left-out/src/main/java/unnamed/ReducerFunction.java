/*
 * Folds over scope elements, counting ThreadBoundElement entries; the accumulator passes through
 * unchanged for other elements.
 */
package unnamed;

public final class ReducerFunction implements BinaryFunction {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScopeContext.Element element = (ScopeContext.Element) obj2;
        if (element instanceof ThreadBoundElement) {
            Integer integer;
            if (obj instanceof Integer) {
                integer = (Integer) obj;
            } else {
                integer = null;
            }
            int intValue;
            if (integer != null) {
                intValue = integer;
            } else {
                intValue = 1;
            }
            // A count of 0 yields the element itself, and a non-Integer accumulator counts as 1;
            // e.g. starting at 0, one such element gives that element and a second gives 2.
            if (intValue == 0) {
                return element;
            }
            return intValue + 1;
        }
        return obj;
    }
}
