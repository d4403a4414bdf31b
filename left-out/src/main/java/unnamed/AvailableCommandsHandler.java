/*
 * One adapter serves two callback interfaces over a single untyped source: as a supplier it
 * returns the source's c(), and as an event it reports available commands.
 */
package unnamed;

import androidx.media3.common.Player;

public final class AvailableCommandsHandler
implements PlayerListenerSet.Event,
com.zmaticoo.sdk.video.guava.k0 {
    public final Object source;

    public AvailableCommandsHandler(Object source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return ((com.zmaticoo.sdk.video.exo.j0) this.source).c();
    }

    @Override
    public void invoke(Object object) {
        // Here the source must be a PlayerCore, or the cast throws.
        PlayerCore player = (PlayerCore) this.source;
        ((Player.Listener) object).onAvailableCommandsChanged(player.availableCommands);
    }
}
