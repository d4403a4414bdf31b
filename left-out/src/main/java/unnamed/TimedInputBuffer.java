/*
 * An ExoPlayer DecoderInputBuffer with an added mutable long timeUs field.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class TimedInputBuffer extends DecoderInputBuffer {
    public long timeUs;

    public TimedInputBuffer(int i) {
        super(i);
    }
}
