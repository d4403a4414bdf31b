/*
 * Comparator over Integer arguments; both are cast to Integer, so other types throw
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Integer first = (Integer) obj;
        Integer second = (Integer) obj2;
        Ordering<Integer> ordering = Orderings.integerOrdering;
        return 0;
    }
}
