package unnamed;

/** Reads values in big endian order from a byte array. */
public final class BitReader {
  /**
   * Bytes are read from index 0 up to limit; bitOffset counts bits already consumed in
   * data[bytePosition] and stays within 0..7 after every read.
   */
  public byte[] data;
  public int limit;
  public int bitOffset;
  public int bytePosition;

  public BitReader() {
    data = SubtitleUtil.EMPTY_BYTE_ARRAY;
  }

  /**
   * Sets the {@link #data} array to be read, starting at position zero.
   *
   * @param data holds the data to be read.
   * @param limit The limit of the data
   */
  public BitReader(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
  }

  /**
   * Sets the {@link #data} to be read starting from position zero.
   *
   * @param data Holds the data to be read.
   * @param limit The limit of the data
   */
  public final void reset(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
    bytePosition = 0;
    bitOffset = 0;
  }

  /** Returns the number of bits that are available to be read. */
  public final int bitsLeft() {
    // For example, limit 10, bytePosition 3 and bitOffset 5 give (10 - 3) * 8 - 5 = 51 bits.
    return (limit - bytePosition) * 8 - bitOffset;
  }

  /** Returns the current byte offset; the read position must be byte-aligned. */
  public final int getBytePosition() {
    Assertions.checkState(bitOffset == 0);
    return bytePosition;
  }

  public final int getBitPosition() {
    return bytePosition * 8 + bitOffset;
  }

  /** Sets the read position to the given offset. */
  public final void setPosition(int position) {
    // Position 19 becomes bytePosition 2 and bitOffset 3.
    bytePosition = position / 8;
    bitOffset = position - (bytePosition * 8);
    assertValidPosition();
  }

  /** Returns whether the next bit is set, advancing the read position by one bit. */
  public final boolean readBit() {
    // Bits are taken most significant first, so bitOffset 0 tests mask 0x80.
    boolean returnValue = (data[bytePosition] & (0x80 >> bitOffset)) != 0;
    advanceOneBit();
    return returnValue;
  }

  /** Returns the next {@code numBits} bits. {@code numBits} may be 0-32 inclusive. */
  public final int readBits(int numBits) {
    if (numBits == 0) {
      return 0;
    }

    int returnValue = 0;
    // Each whole byte is shifted into place while more than 8 bits remain. For bitOffset 3 and
    // numBits 10: first byte << 5, then the next byte >> 3, ending at bitOffset 5.
    bitOffset += numBits;
    while (bitOffset > 8) {
      bitOffset -= 8;
      returnValue |= (data[bytePosition++] & 0xFF) << bitOffset;
    }
    returnValue |= (data[bytePosition] & 0xFF) >> (8 - bitOffset);
    // Drops the bits of the first byte that lie before the start offset. For numBits 32 the shift
    // is 0 and every bit is kept.
    returnValue &= 0xFFFFFFFF >>> (32 - numBits);

    // A read that ends exactly on a byte boundary moves to the next byte, keeping bitOffset below
    // 8.
    if (bitOffset == 8) {
      bitOffset = 0;
      bytePosition++;
    }
    assertValidPosition();
    return returnValue;
  }

  /**
   * Reads {@code length} bits into the byte array; the read position need not be byte-aligned.
   *
   * @param length The number of bits to read.
   * @param buffer The array to which the bytes are to be written.
   */
  public final void readBytesUnaligned(int length, byte[] buffer) {
    int bytes = length >> 3;
    for (int i = 0; i < bytes; i++) {
      buffer[i] = (byte) (data[bytePosition++] << bitOffset);
      buffer[i] |= (byte) ((data[bytePosition] & 0xFF) >> (8 - bitOffset));
    }

    int bitOffsetInLastByte = length & 7;
    if (bitOffsetInLastByte == 0) {
      return;
    }

    // Keeps only the low 8 - n bits of the existing last byte, where n is the number of leftover
    // bits. The top n bits are filled below.
    buffer[bytes] &= 0xFF >> bitOffsetInLastByte;
    // The leftover bits straddle two source bytes, so the upper part comes from the current byte
    // first.
    if (bitOffset + bitOffsetInLastByte > 8) {
      buffer[bytes] |= (byte) ((data[bytePosition++] & 0xFF) << bitOffset);
      bitOffset -= 8;
    }
    bitOffset += bitOffsetInLastByte;
    buffer[bytes] |=
        (byte) ((data[bytePosition] & 0xFF) >> (8 - bitOffset) << (8 - bitOffsetInLastByte));

    if (bitOffset == 8) {
      bitOffset = 0;
      bytePosition++;
    }
    assertValidPosition();
  }

  /**
   * Reads bytes into the output array; the read position must be byte-aligned.
   *
   * @param bytes Indicates the number of bytes it will read
   * @param output Stores the Bytes that are read
   */
  public final void readAlignedBytes(int bytes, byte[] output) {
    Assertions.checkState(bitOffset == 0);
    System.arraycopy(data, bytePosition, output, 0, bytes);
    bytePosition += bytes;
    assertValidPosition();
  }

  /** Moves the reading position to the next byte boundary. */
  public final void byteAlign() {
    if (bitOffset == 0) {
      return;
    }
    bitOffset = 0;
    bytePosition++;
    assertValidPosition();
  }

  /** Skips the specified (positive) number of bits. */
  public final void skipBits(int n) {
    // For n = 13 at bitOffset 6, bytePosition advances by 1 and bitOffset becomes 11. That wraps
    // to 3 with one more byte.
    bytePosition += (n / 8);
    bitOffset += (n - (n / 8) * 8);
    if (bitOffset > 7) {
      bytePosition++;
      bitOffset -= 8;
    }
    assertValidPosition();
  }

  public final void skipBytes(int bytes) {
    Assertions.checkState(bitOffset == 0);
    bytePosition += bytes;
    assertValidPosition();
  }

  /** Advances the read position by one bit. */
  public final void advanceOneBit() {
    bitOffset++;
    if (bitOffset == 8) {
      bitOffset = 0;
      bytePosition++;
    }
    assertValidPosition();
  }

  /**
   * The position may equal limit only when it is byte-aligned. Any other position past the data
   * fails this check.
   */
  public final void assertValidPosition() {
    Assertions.checkState(
        bytePosition >= 0
            && (bytePosition < limit || (bytePosition == limit && bitOffset == 0)));
  }
}
