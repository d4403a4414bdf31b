/*
 * Passes str to the builder's setCodecName, and sets nothing else.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackCodecSetter {

    public static void setStatus(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

}
