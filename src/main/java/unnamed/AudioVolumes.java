/*
 * Returns the minimum volume index that AudioManager reports for stream type 3 (STREAM_MUSIC).
 */
package unnamed;

import android.media.AudioManager;

public final class AudioVolumes {
    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }
}
