/*
 * Delivers a playback state to each Player.Listener; the state is read from the holder when invoke
 * runs, not when the event is created, so later changes are seen.
 */
package unnamed;

import androidx.media3.common.Player;

public final class PlaybackStateNotifier implements ListenerSet.ListenerEvent {
    public final TimelineHolder state;

    public PlaybackStateNotifier(TimelineHolder timelineHolder) {
        this.state = timelineHolder;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onPlaybackStateChanged(this.state.playbackState);
    }
}
