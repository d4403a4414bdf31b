/*
 * Reads bits most significant first from data between bytePosition and byteLimit, plus unsigned
 * and signed Exp-Golomb codes, stepping over emulation prevention bytes whenever a read enters a
 * new byte. bytePosition and bitPosition form the shared cursor, and every method that moves it
 * ends with checkState, which throws once the cursor passes the limit. The canRead methods test
 * whether a read fits and leave the cursor where it was.
 */
package unnamed;

/**
 * Wraps a byte array, providing a bit-level view.
 */
public final class BitReader4 {

  /** The backing byte array containing the bits. */
  public byte[] data;

  /**
   * Next bit inside the current byte, 0 being the most significant; the methods leave it in 0..7.
   */
  public int bitPosition;

  /**
   * Cursor byte; it may equal byteLimit only at the exact end, with bitPosition 0.
   */
  public int bytePosition;
  public int byteLimit;

  /**
   * Creates a new reader of the specified byte array.
   *
   * @param data The bit array to be read.
   */
  public BitReader4(byte[] data, int offset, int limit) {
    this.data = data;
    this.bytePosition = offset;
    this.byteLimit = limit;
    this.bitPosition = 0;
    checkState();
  }

  public final void advanceBit() {
    int bit = this.bitPosition;
    this.bitPosition = bit + 1;
    if (bit + 1 == 8) {
      this.bitPosition = 0;
      int position = this.bytePosition;
      // Entering a new byte jumps 2 when that byte is an escape: with bytes 00 00 03, leaving byte
      // 1 lands on byte 3.
      this.bytePosition = (isEmulationPreventionByte(position + 1) ? 2 : 1) + position;
    }
    checkState();
  }

  public final void checkState() {
    boolean valid = false;
    int position = this.bytePosition;
    if (position >= 0) {
      int limit = this.byteLimit;
      if (position < limit || (position == limit && this.bitPosition == 0)) {
        valid = true;
      }
    }
    Preconditions.checkArgument(valid);
  }

  // A 0x03 byte that follows two zero bytes
  public final boolean isEmulationPreventionByte(int index) {
    if (2 <= index && index < this.byteLimit) {
      byte[] bytes = this.data;
      if (bytes[index] == 3 && bytes[index - 2] == 0 && bytes[index - 1] == 0) {
        return true;
      }
    }
    return false;
  }

  public final boolean canReadBits(int numBits) {
    int oldPosition = this.bytePosition;
    int wholeBytes = numBits / 8;
    int newPosition = oldPosition + wholeBytes;
    // Example: bytePosition 0, bitPosition 6 and 12 bits give byte 1, bit 10, which the next step
    // turns into byte 2, bit 2.
    int newBit = (numBits - (wholeBytes * 8)) + this.bitPosition;
    if (newBit > 7) {
      newPosition++;
      newBit -= 8;
    }
    while (++oldPosition <= newPosition && newPosition < this.byteLimit) {
      if (isEmulationPreventionByte(oldPosition)) {
        newPosition++;
        // After an escape at index i, indices i+1 and i+2 cannot be escapes, because byte i would
        // be one of their two preceding bytes.
        oldPosition += 2;
      }
    }
    int limit = this.byteLimit;
    return newPosition < limit || (newPosition == limit && newBit == 0);
  }

  public final boolean canReadExpGolomb() {
    int oldPosition = this.bytePosition;
    int oldBit = this.bitPosition;
    int leadingZeros = 0;
    while (this.bytePosition < this.byteLimit && !readBit()) {
      leadingZeros++;
    }
    boolean atLimit = this.bytePosition == this.byteLimit;
    this.bytePosition = oldPosition;
    this.bitPosition = oldBit;
    // n leading zeros mean the code spans 2n+1 bits from the start; for example, 0001xxx needs 7.
    return !atLimit && canReadBits((leadingZeros * 2) + 1);
  }

  public final boolean readBit() {
    boolean set = (this.data[this.bytePosition] & (128 >> this.bitPosition)) != 0;
    advanceBit();
    return set;
  }

  public final int readBits(int numBits) {
    int result = 0;
    this.bitPosition += numBits;
    int bit;
    while (true) {
      bit = this.bitPosition;
      if (bit <= 8) {
        break;
      }
      bit -= 8;
      this.bitPosition = bit;
      int position = this.bytePosition;
      // Each pass takes the rest of the current byte, shifted left by the number of bits still
      // owed.
      result |= (this.data[position] & 255) << bit;
      this.bytePosition = position + (isEmulationPreventionByte(position + 1) ? 2 : 1);
    }
    int position = this.bytePosition;
    // Example: bytes AB CD, bit 4, 8 bits: 0xAB0 | 0xC, masked to 0xBC.
    int value = (result | ((this.data[position] & 255) >> (8 - bit))) & (-1 >>> (32 - numBits));
    if (bit == 8) {
      this.bitPosition = 0;
      this.bytePosition = position + (isEmulationPreventionByte(position + 1) ? 2 : 1);
    }
    checkState();
    return value;
  }

  public final int readSignedExpGolomb() {
    int readUnsignedExpGolomb = readUnsignedExpGolomb();
    // Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
    return ((readUnsignedExpGolomb + 1) / 2) * (readUnsignedExpGolomb % 2 == 0 ? -1 : 1);
  }

  public final int readUnsignedExpGolomb() {
    int leadingZeros = 0;
    while (!readBit()) {
      leadingZeros++;
    }
    // Example: 00101 has 2 zeros and the suffix 01, so 3 + 1 = 4.
    return ((1 << leadingZeros) - 1) + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
  }

  public final void skipBits(int numBits) {
    int oldPosition = this.bytePosition;
    int wholeBytes = numBits / 8;
    int newPosition = oldPosition + wholeBytes;
    this.bytePosition = newPosition;
    int newBit = (numBits - (wholeBytes * 8)) + this.bitPosition;
    this.bitPosition = newBit;
    if (newBit > 7) {
      this.bytePosition = newPosition + 1;
      this.bitPosition = newBit - 8;
    }
    while (true) {
      oldPosition++;
      if (oldPosition > this.bytePosition) {
        checkState();
        return;
      } else if (isEmulationPreventionByte(oldPosition)) {
        this.bytePosition++;
        oldPosition += 2;
      }
    }
  }
}
