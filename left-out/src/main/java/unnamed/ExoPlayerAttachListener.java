/*
 * Listener-set event that calls t with the captured player on the listener it is given, which must
 * be a v.c.
 */
package unnamed;

public final class ExoPlayerAttachListener
implements ExoListenerSet.Event {
    public final com.google.android.exoplayer2.h player;

    public ExoPlayerAttachListener(com.google.android.exoplayer2.h player) {
        this.player = player;
    }

    @Override
    public final void invoke(Object object) {
        com.google.android.exoplayer2.h player = this.player;
        ((com.google.android.exoplayer2.v.c) object).t(player);
    }
}
