/*
 * Event that, when invoked with a listener, reads the player's playWhenReady value at that moment
 * and reports it with the reason stored at construction.
 */
package unnamed;

public final class PlayWhenReadyDispatcher implements Player2.Event {
    public final PlaybackState player;
    public final int reason;

    public PlayWhenReadyDispatcher(PlaybackState player, int reason) {
        this.player = player;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).onPlayWhenReadyChanged(this.player.playWhenReady, this.reason);
    }
}
