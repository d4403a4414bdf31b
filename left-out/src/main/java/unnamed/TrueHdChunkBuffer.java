/*
 * Groups consecutive samples into chunks before writing their metadata, once sniffFormat has
 * accepted the stream. sniffFormat peeks ten bytes without consuming them and sets formatDetected.
 * appendSample counts samples, keeps the first sample's time and flags, and sums their sizes. It
 * writes one combined metadata entry every 16 samples through flushChunk, which can also be called
 * directly to write a partial chunk.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class TrueHdChunkBuffer {
    public final byte[] peekBuffer = new byte[10];
    
    public boolean formatDetected;
    public int chunkCount;
    public long chunkStartUs;
    public int chunkFlags;
    public int chunkSize;
    public int chunkOffset;

    public void appendSample(TrackOutput output, long timeUs, int sampleFlags, int size, int offset,
            @Nullable TrackOutput.CryptoData encryptionSpecification) {
        // Fails through DiagnosticHelper.throwState when the stored chunkOffset is greater than
        // offset + size.
        boolean contiguous = this.chunkOffset <= offset + size;
        if (!contiguous) {
            DiagnosticHelper.throwState(
                    "TrueHD chunk samples must be contiguous in the sample queue.");
            return;
        }

        // Before the format is detected, samples are neither counted nor flushed here.
        if (formatDetected) {
            int previousCount = this.chunkCount;
            int newCount = this.chunkCount = previousCount + 1;
            // The first sample of a chunk fixes the start time and flags reported for the whole
            // chunk.
            if (previousCount == 0) {
                this.chunkStartUs = timeUs;
                this.chunkFlags = sampleFlags;
                this.chunkSize = 0;
            }

            this.chunkSize += size;
            this.chunkOffset = offset;

            // Example: the 16th sample raises chunkCount to 16 and writes one entry. Its size is
            // the sum of all 16 sizes, and its offset is the last sample's offset.
            if (newCount >= 16) {
                flushChunk(output, encryptionSpecification);
            }
        }
    }

    public void flushChunk(TrackOutput output, @Nullable TrackOutput.CryptoData encryptionSpecification) {
        // Nothing is written for an empty chunk. Resetting chunkCount to 0 makes the next sample
        // start a new chunk.
        if (this.chunkCount > 0) {
            output.sampleMetadata(
                    this.chunkStartUs,
                    this.chunkFlags,
                    this.chunkSize,
                    this.chunkOffset,
                    encryptionSpecification);
            this.chunkCount = 0;
        }
    }

    public void sniffFormat(ExtractorInput2 input) throws IOException {
        byte[] buffer;
        if (!this.formatDetected) {
            buffer = peekBuffer;
            input.peekFully(buffer, 0, 10);
            // Resetting the peek position leaves the input unread for whatever reads it next.
            input.resetPeekPosition();
            int sampleCount = 0;

            if (buffer[4] == -8 && buffer[5] == 114 && buffer[6] == 111) {
                byte b4 = buffer[7];
                // Byte 7 must be 186 or 187. Bits 4 to 6 of byte 9 (when byte 7 is 187) or of byte
                // 8 give a shift; for example, a field of 2 gives 40 << 2 = 160. The result is
                // never zero, so matching bytes always mean detection.
                if ((b4 & 0xFE) == 186) {
                    sampleCount = 40 << (buffer[((b4 & 0xFF) == 187 ? 1 : 0) != 0 ? 9 : 8] >> 4 & 7);
                }
            }

            boolean formatDetectedVal = sampleCount != 0;
            // Once set to true, the check never runs again; a false result is retried on the next
            // call.
            this.formatDetected = formatDetectedVal;
        }
    }
}
