/*
 * Pairs a no-op player listener with a test method, a_5, whose check is chosen by kind. The
 * event-time constructor always sets kind 1 and ignores both of its arguments.
 */
package unnamed;

public final class TypedCallbackAdapter implements Player2.Listener, yads.ob5 {
    public final int kind;

    public TypedCallbackAdapter(PlaybackAnalyticsListener.EventTime eventTime, boolean flag) {
        this.kind = 1;
    }

    public TypedCallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Returns everything in the builder, including any text that was there before the two appended
     * strings.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    @Override
    public boolean a_5(Object value) {
        boolean result;
        // Kind 2 expects a Double, and any kind other than 2 or 3 expects a Long. Both are
        // unboxed, so a null value throws NullPointerException. Kind 3 passes its Long still
        // boxed.
        switch (this.kind) {
            case 2:
                result = yads.c61.a(((Double) value).doubleValue());
                break;
            case 3:
                result = yads.er1.c((Long) value);
                break;
            default:
                result = yads.pb1.a(((Long) value).longValue());
        }

        return result;
    }

    @Override
    public void invoke(Object o) {
        // No-op event.
    }
}
