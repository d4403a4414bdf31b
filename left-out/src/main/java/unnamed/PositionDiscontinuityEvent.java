/*
 * Listener event that calls onPositionDiscontinuity with the stored reason. The constructor keeps
 * only the reason and ignores the event time and both positions.
 */
package unnamed;

public final class PositionDiscontinuityEvent implements Player2.Listener {
    public final int reason;

    public PositionDiscontinuityEvent(PlaybackAnalyticsListener.EventTime eventTime, int reason, com.google.android.exoplayer2.v.d oldPosition, com.google.android.exoplayer2.v.d newPosition) {
        super();
        this.reason = reason;
    }

    @Override
    public void invoke(Object o) {
        PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) o;
        listener.onPositionDiscontinuity(this.reason);
    }
}
