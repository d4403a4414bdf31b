/*
 * Throws an IllegalStateException with a prefixed message, and implements a predicate that passes
 * a Long through to yads.ki1.
 */
package unnamed;

public final class IllegalStateThrower implements yads.ob5 {

    public static void throwWithMessage(Object o, String prefix) {
        String string = new StringBuilder(prefix).append(o).toString();
        throw new IllegalStateException(string.toString());
    }

    @Override
    public boolean a_5(Object value) {
        // The value must be a non-null Long; null fails on unboxing and any other type fails on
        // the cast.
        long i = (Long) value;

        return yads.ki1.a(i);
    }
}
