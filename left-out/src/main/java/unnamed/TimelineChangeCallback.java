/*
 * Tells a player listener that the timeline changed. It reads the holder's timeline when invoked
 * and passes it with the stored reason.
 */
package unnamed;

import androidx.media3.common.Player;

public final class TimelineChangeCallback implements ListenerSet.ListenerEvent {
    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onTimelineChanged(this.timeline.timeline, this.reason);
    }

    public final TimelineHolder timeline;

    public final int reason;

    public TimelineChangeCallback(TimelineHolder timelineHolder, int reason) {
        super();

        this.timeline = timelineHolder;
        this.reason = reason;
    }

}
