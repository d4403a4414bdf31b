/*
 * Orders two elements by casting both to the same class and delegating to a static comparison.
 */
package unnamed;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return com.applovin.impl.i8.b((com.applovin.impl.j8) obj, (com.applovin.impl.j8) obj2);
    }
}
