/*
 * Passes init, read, sniff and seek straight to one ImageExtractor built for the image/bmp MIME
 * type, with 2 as its second argument. release does nothing and does not touch the delegate.
 */
package unnamed;

import java.io.IOException;

public final class BmpExtractor implements Extractor {
    // 16973 is the "BM" file signature
    public final ImageExtractor delegate = new ImageExtractor(16973, 2, "image/bmp");

    @Override
    public final void init(ExtractorSink output) {
        this.delegate.init(output);
    }

    @Override
    public final int read(ExtractorInput2 input, PositionHolder seekPosition) throws IOException {
        // The delegate's result code comes back unchanged, so the caller's read loop acts on the
        // ImageExtractor's own result.
        int result = this.delegate.read(input, seekPosition);
        return result;
    }

    @Override
    public final boolean sniff(ExtractorInput2 input) throws IOException {
        boolean result = this.delegate.sniff(input);
        return result;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }
}
