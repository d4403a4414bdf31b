/*
 * Reads a variable-length integer whose byte count is given by the first set bit of its first
 * byte. readVarintValue reads that byte, finds the length, then fills the rest of a shared 8-byte
 * buffer, and decodeVarint joins the bytes big-endian, optionally clearing the length marker bit.
 * pendingState lets a later call resume after the first byte.
 */
package unnamed;

import java.io.IOException;

public final class VarintReader {
    /**
     * Index n holds the marker bit for an (n+1)-byte value, from 0x80 for one byte down to 0x01
     * for eight.
     */
    public static final long[] VARINT_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer = new byte[8];
    /**
     * 0 starts a new value on the next call; 1 means the first byte and length are already known.
     */
    public int pendingState;
    public int varintLength;

    public VarintReader() {
    }

    public static long decodeVarint(byte[] bArr, int i, boolean z) {
        // Bytes 0x41 0x02 with length 2 and clearing on give 0x41 & ~0x40 = 0x01, then (0x01 << 8)
        // | 0x02 = 258.
        long j = ((long) bArr[0]) & 255;
        if (z) {
            j &= ~VARINT_MASKS[i - 1];
        }
        for (int i2 = 1; i2 < i; i2++) {
            j = (j << 8) | ((long) (bArr[i2] & 255));
        }
        return j;
    }

    public final long readVarintValue(InputReader input, boolean z, boolean z2, int i) throws IOException {
        if (this.pendingState == 0) {
            byte[] bArr = this.buffer;
            // Returns -1 when the reader supplies no first byte; z is passed through to that read.
            if (!input.readFully(bArr, 0, 1, z)) {
                return -1;
            }
            int i2 = bArr[0] & 255;
            int i3 = 1;
            int i4 = -1;
            int i5 = 0;
            while (true) {
                // The first set mask gives the length: 0x1A first matches 0x10, giving 4.
                if (i5 >= 8) {
                    break;
                } else if ((VARINT_MASKS[i5] & ((long) i2)) != 0) {
                    i4 = i3;
                    break;
                } else {
                    i3++;
                    i5++;
                }
            }
            this.varintLength = i4;
            // A zero first byte matches no mask, so the length stays -1 and throwState is called.
            if (i4 == -1) {
                DiagnosticHelper.throwState("No valid varint length mask found");
                return 0;
            }
            // State 1 lets a later call skip the first byte already held in the buffer.
            this.pendingState = 1;
        }
        int i6 = this.varintLength;
        // A length above the limit i resets the state and returns -2 before reading the remaining
        // bytes.
        if (i6 > i) {
            this.pendingState = 0;
            return -2;
        }
        if (i6 != 1) {
            // Reads the remaining length-1 bytes into the buffer after the first byte.
            input.readFully(this.buffer, 1, i6 - 1);
        }
        this.pendingState = 0;
        return decodeVarint(this.buffer, this.varintLength, z2);
    }
}
