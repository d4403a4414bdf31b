/*
 * A comparator that casts both arguments to h62 and delegates the ordering to qs.a.
 */
package unnamed;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return yads.qs.a((yads.h62) obj, (yads.h62) obj2);
    }
}
