/*
 * Argument guards that pass a failed check to a separate error helper: a false condition, a
 * negative int or a null value triggers it, with the given message or name passed along.
 */
package unnamed;

public final class Requirements {
    public static void checkArgument(boolean z, String str) {
        if (!z) {
            ConditionErrors.failed(str);
        }
    }

    public static void checkNotNegative(int i) {
        if (i >= 0) {
            return;
        }
        Failures.illegalArgument();
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            BindingErrors.nullValue(str);
        }
    }
}
