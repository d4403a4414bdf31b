/*
 * Static helpers for building messages, throwing exceptions and logging. The ob5 check unboxes a
 * Double and passes it to j81.a.
 */
package unnamed;

import android.util.Log;

public final class DiagnosticHelper implements yads.ob5 {
    @Override
    public boolean a_5(Object value) {
        double valueDouble = ((Double) value).doubleValue();
        return yads.j81.a(valueDouble);
    }

    /**
     * Returns msb minus (n + x) times base; n=2, x=1, base=4, msb=20 gives 20 - 12 = 8.
     */
    public static int computeOffset(int n, int x, int base, int msb) {
        return msb - (n + x) * base;
    }

    public static StringBuilder appendParts(int n, String s1, String s2, String s3, String s4) {
        return new StringBuilder(s1).append(s2).append(s3).append(n).append(s4);
    }

    /**
     * Always throws, with s followed by n and base as a char, so s "Bad ", n 3 and base 41 give
     * "Bad 3)".
     */
    public static void throwIndexed(int n, int base, String s) {
        throw new IllegalArgumentException(
                new StringBuilder(s).append(n).append((char) base).toString());
    }

    public static void throwState(String s) {
        throw new IllegalStateException(s);
    }

    public static void logInfo(String prefix, String tag, boolean value) {
        Log.i(tag, prefix + value);
    }
}
