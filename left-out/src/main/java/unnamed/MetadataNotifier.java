/*
 * Wraps one Metadata value as a listener event: whenever the listener set invokes it, each
 * Player.Listener receives onMetadata with the same captured instance.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.common.Player;

public final class MetadataNotifier implements ListenerSet.ListenerEvent {
    public final Metadata metadata;

    public MetadataNotifier(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object obj) {
        Metadata metadata = this.metadata;
        ((Player.Listener) obj).onMetadata(metadata);
    }
}
