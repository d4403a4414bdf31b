/*
 * Implements yads.ob5 and yads.q13 by delegating: a_5 unboxes a Long for aj1.b, a passes the list
 * to o51.a, and appendPath returns the string followed by the path's text.
 */
package unnamed;

import com.applovin.shadow.okio.Path;

import java.util.List;

import yads.aj1;

public final class PathLogger implements yads.ob5, yads.q13 {

    public static String appendPath(Path path, String str) {
        StringBuilder sb1 = new StringBuilder(str);
        sb1.append(path);
        return sb1.toString();
    }

    @Override
    public boolean a_5(Object value) {
        // value must be a non-null Long, or the cast or the unboxing throws.
        return aj1.b(((Long) value).longValue());
    }

    @Override
    public boolean a(List list) {
        return yads.o51.a(list);
    }
}
