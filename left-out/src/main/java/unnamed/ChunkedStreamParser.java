/*
 * Reassembles length-prefixed sections from payload chunks and hands each complete one to the
 * SectionConsumer. A chunk may end mid-section or hold several sections, and bit 0 of the flags
 * marks a chunk where a new section starts after a one-byte pointer. init and seek both make the
 * parser drop input until such a chunk arrives.
 */
package unnamed;

public final class ChunkedStreamParser implements PayloadReader {
    /**
     * The 3 header bytes plus the 12-bit length field, so 3 to 4098 bytes.
     */
    public int totalSectionLength;
    /**
     * Bytes of the current section copied into sectionData so far; below 3 means the header is
     * still incomplete.
     */
    public int bytesRead;
    public boolean sectionSyntaxIndicator;
    /**
     * While true, input is discarded until a chunk carrying the start flag arrives.
     */
    public boolean waitingForPayloadStart;
    public final SectionConsumer reader;
    public final ParsableBytes sectionData;

    public ChunkedStreamParser(SectionConsumer sectionConsumer) {
        this.reader = sectionConsumer;
        this.sectionData = new ParsableBytes(32);
    }

    @Override
    public final void init(TimeAdjuster timeAdjuster, OutputSink outputSink, PayloadReader.TrackIdGenerator trackIdGenerator) {
        this.reader.init(timeAdjuster, outputSink, trackIdGenerator);
        this.waitingForPayloadStart = true;
    }

    @Override
    public final void consume(int i, ParsableBytes data) {
        boolean z;
        int i2;
        int i4 = i & 1;
        boolean z2 = false;
        if (i4 != 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // The pointer byte is read first, so the target is the position just after it plus its
            // value; e.g. a pointer of 0 read at position 4 gives 5.
            i2 = data.readUnsignedByte() + data.position;
        } else {
            i2 = -1;
        }
        boolean z3 = this.waitingForPayloadStart;
        ParsableBytes buffer = this.sectionData;
        if (z3) {
            if (!z) {
                return;
            }
            this.waitingForPayloadStart = false;
            data.setPosition(i2);
            this.bytesRead = 0;
        }
        while (data.bytesLeft() > 0) {
            int i6 = this.bytesRead;
            if (i6 < 3) {
                if (i6 == 0) {
                    // A first byte of 255 means no further section in this chunk, so parsing waits
                    // for the next start flag; the byte is only peeked, and the position is
                    // restored before returning.
                    if (data.readUnsignedByte() == 255) {
                        z2 = true;
                    }
                    data.setPosition(data.position - 1);
                    if (z2) {
                        this.waitingForPayloadStart = true;
                        return;
                    }
                }
                int min = Math.min(data.bytesLeft(), 3 - this.bytesRead);
                data.readBytes(buffer.data, this.bytesRead, min);
                int i7 = this.bytesRead + min;
                this.bytesRead = i7;
                if (i7 == 3) {
                    buffer.setPosition(0);
                    buffer.setLimit(3);
                    buffer.skipBytes(1);
                    int q = buffer.readUnsignedByte();
                    int q2 = buffer.readUnsignedByte();
                    this.sectionSyntaxIndicator = (q & 128) != 0;
                    // Bit 7 of the second byte is the syntax flag, and its low 4 bits with the
                    // third byte form the length; e.g. 0xB0 and 0x0D give a flag of true and 13 +
                    // 3 = 16 bytes.
                    this.totalSectionLength = (((q & 15) << 8) | q2) + 3;
                    byte[] bArr = buffer.data;
                    int length = bArr.length;
                    int i8 = this.totalSectionLength;
                    if (length < i8) {
                        // Grows by at least doubling, capped at 4098, the largest length the
                        // header can express.
                        buffer.ensureCapacity(Math.min(4098, Math.max(i8, bArr.length * 2)));
                    }
                }
            } else {
                int min2 = Math.min(data.bytesLeft(), this.totalSectionLength - this.bytesRead);
                data.readBytes(buffer.data, this.bytesRead, min2);
                int i9 = this.bytesRead + min2;
                this.bytesRead = i9;
                int i10 = this.totalSectionLength;
                if (i9 == i10) {
                    if (this.sectionSyntaxIndicator) {
                        // The section ends in a CRC-32; running it over the whole section leaves zero when valid.
                        byte[] bArr2 = buffer.data;
                        int i5 = -1;
                        for (int i11 = 0; i11 < i10; i11++) {
                            i5 = Checksums.CRC32_TABLE[((i5 >>> 24) ^ (bArr2[i11] & 255)) & 255] ^ (i5 << 8);
                        }
                        if (i5 != 0) {
                            // A failed checksum drops this section and everything else until the
                            // next start flag.
                            this.waitingForPayloadStart = true;
                            return;
                        }
                        // The 4 trailing checksum bytes are hidden from the consumer by the limit.
                        buffer.setLimit(i10 - 4);
                    } else {
                        buffer.setLimit(i10);
                    }
                    buffer.setPosition(0);
                    this.reader.consume(buffer);
                    // Resetting lets the loop go on to parse the next section in the same chunk.
                    this.bytesRead = 0;
                }
            }
        }
    }

    @Override
    public final void seek() {
        this.waitingForPayloadStart = true;
    }
}
