/*
 * Comparator for Integer arguments; both are cast first, so passing any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

// Treats every pair of values as equal.
public final class IntegerComparator2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Integer first = (Integer) obj;
        Integer second = (Integer) obj2;
        ValueOrdering<Integer> ordering = SortOrderHolder.ordering;
        return 0;
    }
}
