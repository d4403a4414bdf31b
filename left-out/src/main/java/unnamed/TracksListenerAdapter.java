/*
 * Adapter over one captured target. As a ListenerEvent it hands the target's current playbackInfo
 * tracks to onTracksChanged, and as s13 it forwards both arguments to the target's a method.
 */
package unnamed;

import androidx.media3.common.Player;

public final class TracksListenerAdapter implements ListenerSet.ListenerEvent, yads.s13 {
    public final Object target;

    public TracksListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onTracksChanged(((TimelineHolder) this.target).playbackInfo.tracks);
    }

    @Override // yads.s13
    public void a(Object obj, yads.y52 events) {
        ((yads.xx1) this.target).a((yads.t34) obj, events);
    }
}
