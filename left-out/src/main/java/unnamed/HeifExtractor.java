/*
 * Recognizes HEIF still images by peeking at the start of the first box, and passes init, read and
 * seek straight to a single-sample extractor that outputs the file as one image/heif sample. sniff
 * only peeks, so it consumes no input, and it reuses one four-byte scratch buffer that is reset
 * before each peek. release has nothing to free.
 */
package unnamed;

import java.io.IOException;

public final class HeifExtractor implements Extractor {
    private final SingleSampleExtractor delegate = new SingleSampleExtractor(-1, -1, "image/heif");
    private final ParsableByteArray scratch = new ParsableByteArray(4);

    @Override
    public final void init(ExtractorOutput output) {
        this.delegate.init(output);
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return this.delegate.read(input, seekPosition);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
        // Skips the four-byte box size so that the first peek lands on the box type.
        defaultInput.advancePeekPosition(4, false);
        ParsableByteArray scratch = this.scratch;
        scratch.reset(4);
        defaultInput.peekFully(scratch.data, 0, 4, false);
        // "ftyp" box type
        if (scratch.readUnsignedInt() != 1718909296L) {
            return false;
        }
        // The peek position keeps advancing, so this second peek reads the four bytes right after
        // the box type.
        scratch.reset(4);
        defaultInput.peekFully(scratch.data, 0, 4, false);
        // "heic" major brand
        return scratch.readUnsignedInt() == 1751476579L;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }
}
