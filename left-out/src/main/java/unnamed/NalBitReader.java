/*
 * Reads bits most significant first from a byte range ending at an exclusive limit, including
 * unsigned and signed exponential-Golomb codes, and steps over any 0x03 that follows two zero
 * bytes whenever the position moves onto it. The position is a byte index plus a bit offset from 0
 * to 7. Every method that moves the position ends with checkInvariants. canReadBits and
 * hasMoreRbspData only look ahead, and both restore or leave the position unchanged.
 */
package unnamed;

public final class NalBitReader {
    public byte[] data;
    public int bitOffset;
    public int bytePos;
    public int limit;

    /**
     * A position is valid when bytePos lies from 0 to limit - 1 with any bit offset, or equals
     * limit with offset 0, which means everything has been consumed.
     */
    public final void checkInvariants() {
        boolean valid = false;
        if (this.bytePos >= 0) {
            int limit = this.limit;
            int pos = this.bytePos;
            if (pos < limit || (pos == limit && this.bitOffset == 0)) {
                valid = true;
            }
        }
        Guard.checkState(valid);
    }

    /**
     * Predicts, without moving, whether numBits more bits fit before limit, counting each skipped
     * 0x03 as an extra byte. For example, at offset 6, reading 5 bits gives 11, which becomes the
     * next byte at offset 3.
     */
    public final boolean canReadBits(int numBits) {
        int oldPos = this.bytePos;
        int byteStep = numBits / 8;
        int newPos = oldPos + byteStep;
        int newBitOffset = (numBits - (byteStep * 8)) + this.bitOffset;
        if (newBitOffset > 7) {
            newPos++;
            newBitOffset -= 8;
        }
        // The scan stops once newPos reaches limit, because the answer is already false by then.
        // After a match, pos advances by 3 in total, which is the earliest position where another
        // 0x03 could follow two zeros.
        for (int pos = oldPos + 1; pos <= newPos && newPos < this.limit; pos++) {
            if (isEmulationPreventionAt(pos)) {
                newPos++;
                pos += 2;
            }
        }
        int limit = this.limit;
        return newPos < limit || (newPos == limit && newBitOffset == 0);
    }

    /**
     * Scans ahead for the first 1 bit, then restores the position. The result is false if no 1 bit
     * remains or if the first 1 is the very last bit before limit. Otherwise the result is true
     * only if 2 * zeros + 1 bits fit from the original position.
     */
    public final boolean hasMoreRbspData() {
        int savedPos = this.bytePos;
        int savedBitOffset = this.bitOffset;
        int leadingZeros = 0;
        while (this.bytePos < this.limit && !readBit()) {
            leadingZeros++;
        }
        boolean atLimit = this.bytePos == this.limit;
        this.bytePos = savedPos;
        this.bitOffset = savedBitOffset;
        return !atLimit && canReadBits((leadingZeros * 2) + 1);
    }

    /**
     * Bit offset 0 selects the most significant bit, through the mask 128 >> offset.
     */
    public final boolean readBit() {
        boolean bit = (this.data[this.bytePos] & (128 >> this.bitOffset)) != 0;
        advanceBit();
        return bit;
    }

    /**
     * Whole bytes are shifted into the result while the offset exceeds 8, then the top bits of the
     * last byte fill the low end. For example, from offset 4, reading 6 bits gives offset 10, so
     * byte 0 is shifted left by 2 and combined with the top 2 bits of byte 1. The 0x3F mask then
     * keeps only the 6 bits read, and the offset ends at 2.
     */
    public final int readBits(int numBits) {
        int offset;
        int result = 0;
        this.bitOffset += numBits;
        while (true) {
            offset = this.bitOffset;
            if (offset <= 8) {
                break;
            }
            int shift = offset - 8;
            this.bitOffset = shift;
            byte[] bytes = this.data;
            int pos = this.bytePos;
            result |= (bytes[pos] & 255) << shift;
            this.bytePos = pos + (isEmulationPreventionAt(pos + 1) ? 2 : 1);
        }
        byte[] lastBytes = this.data;
        int lastPos = this.bytePos;
        int bits = result | ((lastBytes[lastPos] & 255) >> (8 - offset));
        int mask = -1;
        // Ending exactly on a byte boundary moves on to the next byte, so bitOffset stays in the
        // range 0 to 7.
        if (offset == 8) {
            this.bitOffset = 0;
            this.bytePos = lastPos + (isEmulationPreventionAt(lastPos + 1) ? 2 : 1);
        }
        checkInvariants();
        return (mask >>> (32 - numBits)) & bits;
    }

    /**
     * The value is 2^zeros - 1 plus the next zeros bits. For the bits 00101 there are 2 zeros, the
     * 1 is consumed, and the suffix 01 is 1, so the result is 3 + 1 = 4.
     */
    public final int readUnsignedExpGolomb() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        return ((1 << leadingZeros) - 1) + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /**
     * Maps the codes 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2: odd codes are positive, even codes
     * negative, with magnitude (k + 1) / 2 using integer division.
     */
    public final int readSignedExpGolomb() {
        int readUnsignedExpGolomb = readUnsignedExpGolomb();
        return ((readUnsignedExpGolomb % 2 == 0 ? -1 : 1) * ((readUnsignedExpGolomb + 1) / 2));
    }

    // True when the byte at pos is a 0x03 preceded by two zero bytes.
    public final boolean isEmulationPreventionAt(int pos) {
        // A position below 2, or at or past limit, never counts.
        if (2 <= pos && pos < this.limit) {
            byte[] bytes = this.data;
            if (bytes[pos] == 3 && bytes[pos - 2] == 0 && bytes[pos - 1] == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the next byte is a skipped 0x03, the position moves past it, so the following read
     * starts after it.
     */
    public final void advanceBit() {
        int offset = this.bitOffset;
        this.bitOffset = offset + 1;
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            int pos = this.bytePos;
            this.bytePos = isEmulationPreventionAt(pos + 1) ? pos + 2 : pos + 1;
        }
        checkInvariants();
    }

    /**
     * Uses the same arithmetic as canReadBits but commits the move. Its scan has no limit guard,
     * so an overrun is caught only by checkInvariants.
     */
    public final void skipBits(int numBits) {
        int oldPos = this.bytePos;
        int newPos = oldPos + (numBits / 8);
        this.bytePos = newPos;
        int newBitOffset = (numBits - ((numBits / 8) * 8)) + this.bitOffset;
        this.bitOffset = newBitOffset;
        if (newBitOffset > 7) {
            this.bytePos = newPos + 1;
            this.bitOffset = newBitOffset - 8;
        }
        for (int pos = oldPos + 1; pos <= this.bytePos; pos++) {
            if (isEmulationPreventionAt(pos)) {
                this.bytePos++;
                pos += 2;
            }
        }
        checkInvariants();
    }

    /**
     * offset is the first byte to read and limit is exclusive. An offset past limit fails the
     * invariant check immediately.
     */
    public NalBitReader(byte[] data, int offset, int limit) {
        this.data = data;
        this.bytePos = offset;
        this.limit = limit;
        this.bitOffset = 0;
        checkInvariants();
    }
}
