/*
 * Static helpers that throw an exception wrapped with a message, append values and log them, and
 * test a Long through a helper.
 */
package unnamed;

import android.util.Log;

public final class ErrorLogger2 implements yads.ob5 {

    public static void throwWrapped(Exception e, String msg) {
        try {
            throw new yads.m04(msg, e, true, 1);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void appendAndLog(StringBuilder sb, int i, String str, String str2, String str3) {
        // The builder is changed in place, and all of its contents, including any earlier text,
        // form the log message.
        sb.append(i);
        sb.append(str);
        sb.append(str2);
        Log.i(str3, sb.toString());
    }

    @Override
    public boolean a_5(Object value) {
        return yads.o51.c(((Long) value).longValue());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
