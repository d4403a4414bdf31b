/*
 * Delivers one of two stored payloads to the listener passed to invoke. The first constructor
 * forwards analytics event data to onEventData. The second forwards a playback state's
 * playWhenReady and playbackState to onPlayerStateChanged. The eventTime argument is not stored.
 */
package unnamed;

public final class StateEventDispatch implements Player2.Listener {
    public final int kind;
    public final Object payload;

    public StateEventDispatch(PlaybackAnalyticsListener.EventTime eventTime, AnalyticsEventData data) {
        this.kind = 0;
        this.payload = data;
    }

    public StateEventDispatch(PlaybackState state) {
        this.kind = 1;
        this.payload = state;
    }

    @Override
    public void invoke(Object o) {
        // The kind fixed by the constructor decides which listener type o is cast to; a mismatched
        // listener throws ClassCastException.
        switch (this.kind) {
            case 0: {
                PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) o;
                listener.onEventData((AnalyticsEventData) this.payload);
                return;
            }
            default: {
                PlaybackState state = (PlaybackState) this.payload;
                com.google.android.exoplayer2.v.c listener = (com.google.android.exoplayer2.v.c) o;
                listener.onPlayerStateChanged(state.playWhenReady, state.playbackState);
            }
        }
    }
}
