/*
 * Callback receiving a playback event together with player stats and additional data.
 */
package unnamed;

public interface MediaEventListener {

    void onPlaybackEvent(PlaybackEvent playbackEvent, MediaPlayerStats mediaPlayerStats, AdditionalData additionalData);
}
