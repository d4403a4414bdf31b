/*
 * Listener event that calls B on each given listener of type c, passing the captured player and
 * the int state.
 */
package unnamed;

public final class PlayerStateAction implements Player2.Event {
    public final com.google.android.exoplayer2.p player;
    public final int state;

    public PlayerStateAction(com.google.android.exoplayer2.p player, int i) {
        this.player = player;
        this.state = i;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).B(this.player, this.state);
    }
}
