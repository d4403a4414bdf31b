/*
 * Maps between playback time and byte offset for a stream with a fixed bitrate and frame size.
 * Duration and seek positions are derived from the byte count after the first frame. When the
 * input length is unknown, seeking lands on the first frame unless the extra flag was set.
 */
package unnamed;

/**
 * Seek map for constant bitrate streams.
 */
public class ConstantRateSeekMap implements h76 {

  public final int bitrate;
  public final long durationUs;

  /**
   * Bytes after the first frame, or -1 when the input length is unknown.
   */
  public final long dataSize;
  public final long public_dataStartPosition;
  public final long firstFramePosition;
  public final int frameSize;
  public final boolean seekable;

  /**
   * @param dataStartPosition  The total length of the input in bytes, or -1 if unknown.
   * @param firstFramePosition The position (byte offset) of the start of the first frame in the
   *                           stream.
   */
  public ConstantRateSeekMap(long dataStartPosition, long firstFramePosition,
                                int bitrate,
                                int frameSize, boolean isMp3) {
    this.public_dataStartPosition = dataStartPosition;
    this.firstFramePosition = firstFramePosition;
    // -1 becomes 1, so positions are not rounded to frames and the divisions below cannot divide
    // by zero.
    this.frameSize = frameSize == -1 ? 1 : frameSize;
    this.bitrate = bitrate;
    this.seekable = isMp3;

    if (dataStartPosition == -1L) {
      dataSize = -1L;
      durationUs = -9223372036854775807L;
    } else {
      this.dataSize = dataStartPosition - firstFramePosition;
      // Bytes times 8 bits over bitrate, in microseconds; for example, 1,000,000 bytes at 128000
      // give 62,500,000 us.
      durationUs = Math.max(0L, this.dataSize) * 8000000L / bitrate;
    }
  }

  @Override
  public final boolean isSeekable() {
    return dataSize != -1L || seekable;
  }

  @Override
  public final long getDurationUs() {
    return durationUs;
  }

  @Override
  public final h76.a getSeekPoints(long timeUs) {
    if (dataSize == -1L && !seekable) {
      m76 startSeekPoint = new m76(/* timeUs= */ 0L, firstFramePosition);
      return new h76.a(startSeekPoint, startSeekPoint);
    }

    // Byte offset for timeUs, rounded down to a frame boundary and clamped so it stays at least
    // one frame before the end and never below 0. Example: 1,000,000 us at 128000 with 417-byte
    // frames gives 16000, block 38, offset 15846.
    long scaledPosition = (timeUs * bitrate) / 8000000L;
    long blockIndex = (scaledPosition / frameSize);
    long blockAlignedPosition = blockIndex * frameSize;
    long roughPosition = dataSize != -1L
        ? Math.min(blockAlignedPosition, dataSize - frameSize)
        : blockAlignedPosition;
    roughPosition = Math.max(roughPosition, 0);

    long seekPosition = roughPosition + firstFramePosition;

    long seekTimeUs = Math.max(0L, seekPosition - firstFramePosition) * 8000000L / bitrate;
    m76 seekPoint = new m76(seekTimeUs, seekPosition);
    // If the rounded-down point is earlier than requested and another frame fits, the next frame
    // is added as the second point; continuing the example, 15846 maps to 990,375 us and 16263
    // maps to 1,016,437 us.
    if (dataSize != -1L && seekTimeUs < timeUs && seekPosition + frameSize < public_dataStartPosition) {
      long secondSeekPosition = seekPosition + frameSize;
      long secondSeekTimeUs = Math.max(0L, secondSeekPosition - firstFramePosition) * 8000000L / bitrate;
      m76 secondSeekPoint = new m76(secondSeekTimeUs, secondSeekPosition);
      return new h76.a(seekPoint, secondSeekPoint);
    }
    return new h76.a(seekPoint, seekPoint);
  }

}
