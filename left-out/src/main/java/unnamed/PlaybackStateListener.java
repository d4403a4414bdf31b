/*
 * Player event callback that calls h with the index captured at construction on each listener
 * object it receives.
 */
package unnamed;

public final class PlaybackStateListener implements Player2.Event {
    public final PlaybackState playbackState;
    public final int index;
    public PlaybackStateListener(PlaybackState playbackState, int index) {
        this.playbackState = playbackState;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
    	com.google.android.exoplayer2.v.c value = (com.google.android.exoplayer2.v.c) obj;
    	com.google.android.exoplayer2.c0 localTimeline = this.playbackState.timeline;
        // The index is fixed when the event is created, so each listener receives the same value.
        value.h(index);
    }
}
