/*
 * Always reports ready, never throws and skips nothing. It answers every read by setting field d
 * of the buffer to 4 and returning -4, whatever the format holder or flags.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class EndOfStreamSampleStream implements MediaSampleStream {
    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(MediaFormatHolder formatHolder, DecoderInputBuffer buffer, int i) {
        buffer.d = 4;
        return -4;
    }

    @Override
    public final int skipData(long j) {
        return 0;
    }
}
