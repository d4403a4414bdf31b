/*
 * Adapts a static comparison into a Comparator by casting both arguments before delegating.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorAdapter2 implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return yads.ss.a((yads.rs) obj, (yads.rs) obj2);
    }
}
