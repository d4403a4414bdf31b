/*
 * Extractor for PNG images that delegates init, seek, read and sniff to a SingleSampleReader built
 * with a signature prefix, a length of 2 and the image/png type. Release does nothing.
 */
package unnamed;

import java.io.IOException;

public final class PngExtractorWrapper implements Extractor {

    public final SingleSampleReader extractor;

    public PngExtractorWrapper() {
        // 35152 is 0x8950, the first two bytes of the PNG file signature.
        this.extractor = new SingleSampleReader(35152, 2, "image/png");
    }

    @Override
    public void init(ExtractorSink output) {
        extractor.init(output);
    }

    @Override
    public void seek(long position, long seekTimeUs) {
        extractor.seek(position, seekTimeUs);
    }

    @Override
    public int read(ExtractorSource input, SeekPosition seekPosition) throws IOException {
        return extractor.read(input, seekPosition);
    }

    /**
     * Whether the input is accepted as PNG is decided wholly by the reader's sniff.
     */
    @Override
    public boolean sniff(ExtractorSource input) throws IOException {
        return extractor.sniff(input);
    }

    @Override
    public void release() {
    }
}
