/*
 * An event object that a listener set applies to each registered listener, delivering one
 * media-item transition with its stored item and reason code.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public final class MediaItemTransitionNotifier implements ListenerSet.ListenerEvent {
    public final MediaItem mediaItem;
    public final int reason;

    public MediaItemTransitionNotifier(MediaItem mediaItem, int i) {
        this.mediaItem = mediaItem;
        this.reason = i;
    }

    /**
     * Every object passed in must be a Player.Listener, or the cast throws.
     */
    @Override // unnamed.ListenerSet.ListenerEvent
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onMediaItemTransition(this.mediaItem, this.reason);
    }
}
