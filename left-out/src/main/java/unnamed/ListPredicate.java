/*
 * Delegates its list test to a static check, and throws IllegalStateException carrying any
 * object's text.
 */
package unnamed;

import java.util.List;

public final class ListPredicate implements yads.q13 {
    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    @Override // yads.q13
    public boolean a(List list) {
        return yads.mm1.a(list);
    }
}
