/*
 * Holds two static string helpers next to an event callback that does nothing beyond a cast.
 */
package unnamed;

public final class EventListener2 implements ListenerRegistry.Listener {

    /**
     * The number is appended in decimal, so concat("id=", 42, ";") gives "id=42;".
     */
    public static String concat(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Never returns normally: throwIllegalState(7, "bad ") throws with the message "bad 7".
     */
    public static void throwIllegalState(long value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    @Override
    public void onEvent(Object event, EventFlags flags) {
        // Only the type of the listener is checked here.
        PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) event;
    }
}
