/*
 * logError appends the throwable's message to the builder and passes the full text, together with
 * the tag, to q0.a. a_5 and a forward their value to static checks.
 */
package unnamed;

import yads.nh1;

public final class ErrorLogger implements yads.ob5, yads.rf2 {
    public static void logError(Throwable error, StringBuilder builder, String tag) {
        builder.append(error.getMessage());
        com.mbridge.msdk.foundation.tools.q0.a(tag, builder.toString());
    }

    @Override
    public boolean a_5(Object value) {
        return nh1.b(((Long) value).longValue());
    }

    @Override
    public boolean a(String value) {
        return yads.qf2.b(value);
    }
}
