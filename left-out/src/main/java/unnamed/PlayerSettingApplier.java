/*
 * A listener event that passes the playback parameters held by the captured PlaybackState to each
 * listener through its w method.
 */
package unnamed;

public final class PlayerSettingApplier implements ExoListenerSet.ListenerEvent {
    public final PlaybackState settings;

    public PlayerSettingApplier(PlaybackState playbackState) {
        this.settings = playbackState;
    }

    @Override // unnamed.ExoListenerSet.ListenerEvent
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).w(this.settings.playbackParameters);
    }
}
