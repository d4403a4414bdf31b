/*
 * Receives the data of one media track: its format, sample bytes read from a stream or copied from
 * a buffer, and per-sample metadata with optional encryption details. The two default methods only
 * forward to abstract counterparts, so implementers supply appendBuffer, appendSampleMetadata,
 * readFromStream and setFormat.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Arrays;

public interface TrackOutput {
    /**
     * Encryption settings for a sample, where equality compares the key by content to match the
     * content-based hash.
     */
    final class CryptoInfo {

        public final int clearBlocks;

        public final int cryptoMode;

        public final int encryptedBlocks;

        public final byte[] key;

        public CryptoInfo(final int cryptoMode, final byte[] key, final int encryptedBlocks, final int clearBlocks) {
            this.cryptoMode = cryptoMode;
            this.key = key;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this != o) {
                if (o != null && CryptoInfo.class == o.getClass()) {
                    final CryptoInfo cryptoInfo = (CryptoInfo) o;
                    return this.cryptoMode == cryptoInfo.cryptoMode && this.encryptedBlocks == cryptoInfo.encryptedBlocks && this.clearBlocks == cryptoInfo.clearBlocks && Arrays.equals(this.key, cryptoInfo.key);
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the fields by repeated multiplication by 31. For example, mode 1 with 1
         * encrypted and 9 clear blocks gives ((h + 31) * 31 + 1) * 31 + 9 for key hash h.
         */
        @Override
        public final int hashCode() {
            return ((Arrays.hashCode(this.key) + (this.cryptoMode * 31)) * 31 + this.encryptedBlocks) * 31 + this.clearBlocks;
        }
    }

    void appendBuffer( int length, BitReader3 data);

    default void appendData( int length, BitReader3 data) {
        this.appendBuffer(length, data);
    }

    void appendSampleMetadata( long timeUs, int flags, int size, int offset, @Nullable CryptoInfo cryptoInfo);

    default int readFromInput( StreamReader input,  int maxReadLength,  boolean allowEndOfInput) throws IOException
    {
        return this.readFromStream(input, maxReadLength, allowEndOfInput);
    }

    int readFromStream( StreamReader input,  int maxReadLength,  boolean allowEndOfInput) throws IOException;

    void setFormat(com.google.android.exoplayer2.m format);
}
