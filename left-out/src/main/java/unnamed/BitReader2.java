/*
 * Reads a byte array as a bit stream, most significant bit first, tracking a byte index plus a bit
 * offset inside that byte. Callers build it over data or call reset or setFrom, then mix
 * single-bit, multi-bit and byte reads. Most moving methods end with checkInvariants, which fails
 * through Assertions.checkState once the cursor passes limit. bytePosition, readAlignedBytes and
 * skipBytes require a byte-aligned cursor, so alignToByte may be needed before them.
 */
package unnamed;

public final class BitReader2 {
   public byte[] buffer;
   /**
    * Offset 0 to 7 inside buffer[bytePos], counted from the most significant bit.
    */
   public int bitPos;
   public int bytePos;
   /**
    * Exclusive bound on readable bytes, which may be smaller than buffer.length.
    */
   public int limit;

   public BitReader2() {
      // With limit 0 the only valid position is 0 until reset is called.
      this.buffer = Build2.EMPTY_BYTE_ARRAY;
   }

   public BitReader2(byte[] data, int limit) {
      this.buffer = data;
      this.limit = limit;
   }

   /**
    * Moving past bit 7 wraps to bit 0 of the next byte.
    */
   public final void advanceBit() {
      ++this.bitPos;
      if (this.bitPos == 8) {
         this.bitPos = 0;
         ++this.bytePos;
      }

      this.checkInvariants();
   }

   // The position may sit exactly at the limit only when byte-aligned.
   public final void checkInvariants() {
      boolean valid = true;
      boolean inRange;
      if (this.bytePos >= 0 && (this.bytePos < this.limit || this.bytePos == this.limit && this.bitPos == 0)) {
         inRange = true;
      } else {
         inRange = false;
      }

      if (!inRange) {
         valid = false;
      }

      Assertions.checkState(valid);
   }

   /**
    * Example: limit 4, bytePos 1 and bitPos 3 give (4 - 1) * 8 - 3 = 21 bits.
    */
   public final int bitsLeft() {
      return (this.limit - this.bytePos) * 8 - this.bitPos;
   }

   /**
    * Does nothing when already aligned; otherwise the rest of the current byte is discarded.
    */
   public final void alignToByte() {
      if (this.bitPos != 0) {
         this.bitPos = 0;
         ++this.bytePos;
         this.checkInvariants();
      }
   }

   public final int bytePosition() {
      boolean aligned;
      if (this.bitPos == 0) {
         aligned = true;
      } else {
         aligned = false;
      }

      Assertions.checkState(aligned);
      return this.bytePos;
   }

   /**
    * Inverse of setBitPosition; for example, bytePos 2 and bitPos 5 give 21.
    */
   public final int bitPosition() {
      return this.bytePos * 8 + this.bitPos;
   }

   public final boolean readBit() {
      boolean bit;
      // 128 >> bitPos selects the bit from the high end, so offset 0 tests 0x80 and offset 7 tests
      // 0x01.
      if ((this.buffer[this.bytePos] & 128 >> this.bitPos) != 0) {
         bit = true;
      } else {
         bit = false;
      }

      this.advanceBit();
      return bit;
   }

   /**
    * bitPos is pushed ahead by numBits, and each whole byte passed is shifted into result. The
    * last byte is right-shifted to drop the bits beyond the cursor, and -1 >>> (32 - numBits)
    * keeps the low numBits. Trace: bitPos 4, numBits 6, bytes 0xAB 0xCD; bitPos becomes 10, then 2
    * with result 0xAB << 2 = 0x2AC; 0x2AC | (0xCD >> 6) = 0x2AF, masked to 0x2F.
    */
   public final int readBits(int numBits) {
      if (numBits == 0) {
         return 0;
      } else {
         this.bitPos += numBits;
         int result = 0;

         while (this.bitPos > 8) {
            this.bitPos -= 8;
            result |= (this.buffer[this.bytePos++] & 255) << this.bitPos;
         }

         int value = -1 >>> 32 - numBits & (result | (this.buffer[this.bytePos] & 255) >> 8 - this.bitPos);
         // A read ending exactly on a byte boundary leaves bitPos 8, which is folded into the next
         // byte.
         if (this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos += 1;
         }

         this.checkInvariants();
         return value;
      }
   }

   /**
    * Whole bytes come first, each stitched from the tail of one source byte and the head of the
    * next; a final partial byte then receives its bits at the high end.
    */
   public final void readBytes(int numBits, byte[] dest) {
      int fullBytes = numBits >> 3;

      for (int index = 0; index < fullBytes; ++index) {
         int current = this.bytePos;
         this.bytePos = current + 1;
         dest[index] = (byte)(this.buffer[current] << this.bitPos);
         // When bitPos is 0 the shift by 8 leaves nothing from the next byte, so the source byte
         // is copied as is.
         dest[index] = (byte)((byte)((0xFF & this.buffer[current + 1]) >> 8 - this.bitPos) | dest[index]);
      }

      int remainingBits = numBits & 7;
      if (remainingBits == 0) {
         return;
      }

      // 255 >> remainingBits keeps only the low bits; for example, 3 remaining bits keep mask
      // 0x1F.
      dest[fullBytes] = (byte)(dest[fullBytes] & 255 >> remainingBits);
      int bitOffset = this.bitPos;
      // When the partial run crosses into the next byte, bitPos drops by 8 so that adding
      // remainingBits lands on the offset in that byte; for example, 6 with 4 bits gives -2, then
      // 2.
      if (bitOffset + remainingBits > 8) {
         dest[fullBytes] = (byte)(dest[fullBytes] | (this.buffer[this.bytePos++] & 255) << bitOffset);
         this.bitPos -= 8;
      }

      this.bitPos += remainingBits;
      byte[] source = this.buffer;
      int position = this.bytePos;
      dest[fullBytes] = (byte)((byte)((0xFF & source[position]) >> 8 - this.bitPos << 8 - remainingBits) | dest[fullBytes]);
      if (this.bitPos == 8) {
         this.bitPos = 0;
         this.bytePos = position + 1;
      }

      this.checkInvariants();
   }

   /**
    * Requires alignment; arraycopy throws if length runs past the array end.
    */
   public final void readAlignedBytes(int length, byte[] dest) {
      boolean aligned;
      if (this.bitPos == 0) {
         aligned = true;
      } else {
         aligned = false;
      }

      Assertions.checkState(aligned);
      System.arraycopy(this.buffer, this.bytePos, dest, 0, length);
      this.bytePos += length;
      this.checkInvariants();
   }

   /**
    * Takes over the reader's array and limit and puts the cursor at its byte position, so bit
    * reading continues where byte reading stands.
    */
   public final void setFrom(ByteReader source) {
      this.reset(source.data, source.limit);
      this.setBitPosition(source.position * 8);
   }

   /**
    * Skips checkInvariants, since position 0 is valid for any non-negative limit.
    */
   public final void reset(byte[] data, int limit) {
      this.buffer = data;
      this.bytePos = 0;
      this.bitPos = 0;
      this.limit = limit;
   }

   /**
    * Example: 21 gives bytePos 2 and bitPos 5.
    */
   public final void setBitPosition(int position) {
      this.bytePos = position / 8;
      this.bitPos = position - this.bytePos * 8;
      this.checkInvariants();
   }

   /**
    * Example: bitPos 6 and numBits 11 give one whole byte plus bitPos 9, which carries to one more
    * byte and bitPos 1, matching 6 + 11 = 17 = 2 * 8 + 1.
    */
   public final void skipBits(int numBits) {
      int wholeBytes = numBits / 8;
      this.bytePos += wholeBytes;
      this.bitPos = this.bitPos + (numBits - wholeBytes * 8);
      if (this.bitPos > 7) {
         ++this.bytePos;
         this.bitPos -= 8;
      }

      this.checkInvariants();
   }

   /**
    * Requires alignment, like the other byte-level moves.
    */
   public final void skipBytes(int length) {
      boolean aligned;
      if (this.bitPos == 0) {
         aligned = true;
      } else {
         aligned = false;
      }

      Assertions.checkState(aligned);
      this.bytePos += length;
      this.checkInvariants();
   }
}
