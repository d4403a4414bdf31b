/*
 * Seeks within MPEG-PS streams by binary search, with PsTimestampSeeker handling each probe. From
 * the input's current position it peeks up to 20000 bytes, walks the pack headers, reads each SCR
 * through PsScrReader and adjusts it with the TimestampAdjuster. It then compares the adjusted
 * time with the target and answers with a result type, a time and an absolute position.
 * onSeekFinished drops the peeked bytes.
 */
package unnamed;

import androidx.media3.common.C;

import java.io.IOException;

/**
 * A {@link BinarySearchSeeker} that supports seeking within MPEG-PS streams.
 */
public final class PsBinarySearchExtractor extends BinarySearchSeeker {

  public static final class PsTimestampSeeker implements TimestampSeeker {

    /**
     * Reused across probes: it is resized to the peeked length for each search and reset to an
     * empty array after seeking.
     */
    public final BitReader3 packetBuffer;
    public final TimestampAdjuster timestampAdjuster;

    /**
     * Creates a new instance.
     *
     * @param timestampAdjuster The adjuster applied to the SCR timestamps read from the stream.
     */
    public PsTimestampSeeker(TimestampAdjuster timestampAdjuster) {
      this.timestampAdjuster = timestampAdjuster;
      packetBuffer = new BitReader3();
    }

    /**
     * @see TimestampSeeker#onSeekFinished()
     */
    @Override
    public final void onSeekFinished() {
      byte[] empty = SubtitleUtil.EMPTY_BYTE_ARRAY;
      packetBuffer.reset(empty, empty.length);
    }

    /**
     * @see TimestampSeeker#searchForTimestamp(ExtractorInput, long)
     */
    @Override
    public final TimestampSearchResult searchForTimestamp(ExtractorInput input, long timeUs) throws IOException {
      long startPosition = input.getPosition();
      // Peeks without consuming input, taking at most 20000 bytes and never reading past the
      // input's reported length.
      long limit = Math.min(20000L, input.getLength() - startPosition);
      packetBuffer.reset((int) limit);
      input.peekFully(packetBuffer.data, 0, (int) limit);

      int lastScrOffset = -1;
      int lastScrSeen = -1;
      long lastScrTimeUs = C.TIME_UNSET;
      // Positions that do not hold 442 (bytes 00 00 01 BA read big-endian) are skipped one byte at
      // a time until a pack header lines up.
      while (packetBuffer.bytesLeft() >= 4) {
        int nextStartCode = peekIntAtPosition(packetBuffer.position, packetBuffer.data);
        if (nextStartCode != 442) {
          packetBuffer.skipBytes(1);
          continue;
        }

        packetBuffer.skipBytes(4); // pack_start_code
        long scrTimeUs =
            PsScrReader.readScrValue(packetBuffer);
        if (scrTimeUs != C.TIME_UNSET) {
          long timeUsCandidate = timestampAdjuster.adjustTimestamp(scrTimeUs);
          // Take a target of 5000000 µs. An SCR of 5200000 overshoots: it answers -1 with that
          // time if it is the first SCR, or 0 at the previous SCR's offset. An SCR of 4950000
          // falls inside the 100000 µs window and answers 0 at the current offset. An SCR of
          // 4800000 is remembered, and scanning continues.
          if (timeUsCandidate > timeUs) {
            if (lastScrTimeUs == C.TIME_UNSET) {
              return new TimestampSearchResult(-1, timeUsCandidate, startPosition);
            }
            return new TimestampSearchResult(0, C.TIME_UNSET, startPosition + lastScrSeen);
          } else if (100000L + timeUsCandidate > timeUs) {
            return new TimestampSearchResult(0, C.TIME_UNSET, startPosition + packetBuffer.position);
          }
          lastScrTimeUs = timeUsCandidate;
          lastScrSeen = packetBuffer.position;
        }

        // skipping the whole pack
        int limitMarker = packetBuffer.limit;
        // Any truncated field moves the position to the buffer limit, which ends the outer loop at
        // its next check.
        if (packetBuffer.bytesLeft() < 10) {
          packetBuffer.setPosition(limitMarker);
          lastScrOffset = packetBuffer.position;
          continue;
        } else {
          packetBuffer.skipBytes(9);
        }
        // Only the low 3 bits of this byte count the stuffing bytes to skip.
        int packStuffingLength = (packetBuffer.readUnsignedByte()) & 7;
        if (packetBuffer.bytesLeft() < packStuffingLength) {
          packetBuffer.setPosition(limitMarker);
          lastScrOffset = packetBuffer.position;
          continue;
        } else {
          packetBuffer.skipBytes(packStuffingLength);
        }

        if (packetBuffer.bytesLeft() < 4) {
          packetBuffer.setPosition(limitMarker);
          lastScrOffset = packetBuffer.position;
          continue;
        }

        if (peekIntAtPosition(packetBuffer.position, packetBuffer.data) == 443) {
          // skipping system header
          packetBuffer.skipBytes(4);
          int systemHeaderLength = packetBuffer.readUnsignedShort();
          if (packetBuffer.bytesLeft() < systemHeaderLength) {
            packetBuffer.setPosition(limitMarker);
            lastScrOffset = packetBuffer.position;
            continue;
          } else {
            packetBuffer.skipBytes(systemHeaderLength);
          }
        }

        // Skips each following packet whose first three bytes are 00 00 01, stopping at 442, at
        // 441 or at any other prefix. Each skip is capped at the limit.
        while (packetBuffer.bytesLeft() >= 4) {
          int nextNextStartCode = peekIntAtPosition(packetBuffer.position, packetBuffer.data);
          if (nextNextStartCode == 442
              || nextNextStartCode == 441
              || nextNextStartCode >>> 8 != 1) {
            break;
          }
          packetBuffer.skipBytes(4); // start code.

          if (packetBuffer.bytesLeft() < 2) {
            packetBuffer.setPosition(limitMarker);
            lastScrOffset = packetBuffer.position;
            break;
          }
          int pesPacketLength = packetBuffer.readUnsignedShort();
          packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + pesPacketLength));
        }

        lastScrOffset = packetBuffer.position;
      }

      // Every SCR seen was more than 100000 µs before the target, so -2 reports the last one with
      // the offset after its pack; with no SCR at all, the no-timestamp result is returned.
      if (lastScrTimeUs != C.TIME_UNSET) {
        return new TimestampSearchResult(-2, lastScrTimeUs,
            startPosition + lastScrOffset);
      } else {
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
      }
    }
  }

  public PsBinarySearchExtractor(SeekTimestampConverter streamReader, TimestampSeeker timestampSeeker,
      long inputLength, long minPosition, long maxPosition,
      long durationUs, long maxSeekReadBytes, int boundarySearchAccuracyBytes) {
    super(streamReader, timestampSeeker, inputLength, minPosition,
        maxPosition, durationUs, maxSeekReadBytes,
        boundarySearchAccuracyBytes);
  }

  /**
   * Reads four bytes big-endian; callers first check bytesLeft() >= 4, so position + 3 stays in
   * range.
   */
  public static int peekIntAtPosition(int position, byte[] data) {
    return (data[position] & 0xFF) << 24
        | (data[position + 1] & 0xFF) << 16
        | (data[position + 2] & 0xFF) << 8
        | (data[position + 3] & 0xFF);
  }
}
