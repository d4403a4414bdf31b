/*
 * Holds the parameters of a FLAC stream, either passed in directly or parsed from packed bits at a
 * byte offset. It derives lookup codes for the sample rate and bit depth, the duration in
 * microseconds, and a media3 format. The parsing constructor leaves seekTable and metadata null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;

import java.util.Collections;

public final class FlacStreamInfo {

  public final int bitDepthCode;
  public final int bitsPerSample;
  public final int channelCount;
  public final int maxBlockSize;
  public final int maxFrameSize;
  @Nullable
  public final Metadata metadata;
  public final int minBlockSize;
  public final int minFrameSize;
  public final int sampleRate;
  public final int sampleRateCode;
  public final long totalSamples;
  @Nullable
  public final SeekTable seekTable;

  public final androidx.media3.common.h createFormat(byte[] streamMarkerAndInfoBlock, @Nullable Metadata extraMetadata) {
    int maxInputSize;
    // Mutates the caller's array in place: byte 4 is set to 0x80 before that same array is wrapped
    // as the format's only initialization entry.
    streamMarkerAndInfoBlock[4] = (byte)-128;
    maxInputSize = this.maxFrameSize;
    // A maxFrameSize of 0 or less becomes -1, so 0 gives -1 while 8192 is kept.
    maxInputSize = maxInputSize <= 0 ? -1 : maxInputSize;
    // Without stream metadata, the extra metadata (possibly null) is used unchanged; otherwise it
    // is replaced by this.metadata.b(extraMetadata).
    if (this.metadata != null) {
      extraMetadata = this.metadata.b(extraMetadata);
    }
    androidx.media3.common.h.a builder = new androidx.media3.common.h.a();
    builder.k = "audio/flac";
    builder.l = maxInputSize;
    builder.x = this.channelCount;
    builder.y = this.sampleRate;
    builder.m = Collections.singletonList(streamMarkerAndInfoBlock);
    builder.i = extraMetadata;
    return new androidx.media3.common.h(builder);
  }

  /**
   * Maps the eleven listed sample rates to codes and every other rate to -1; for example, 44100
   * gives 9, 96000 gives 11 and 11025 gives -1.
   */
  public static int sampleRateToCode(int sampleRate) {
    if (sampleRate != 8000) {
      if (sampleRate != 16000) {
        if (sampleRate != 22050) {
          if (sampleRate != 24000) {
            if (sampleRate != 32000) {
              if (sampleRate != 44100) {
                if (sampleRate != 48000) {
                  if (sampleRate != 88200) {
                    if (sampleRate != 96000) {
                      if (sampleRate != 176400) {
                        if (sampleRate != 192000) {
                          return -1;
                        } else {
                          return 3;
                        }
                      } else {
                        return 2;
                      }
                    } else {
                      return 11;
                    }
                  } else {
                    return 1;
                  }
                } else {
                  return 10;
                }
              } else {
                return 9;
              }
            } else {
              return 8;
            }
          } else {
            return 7;
          }
        } else {
          return 6;
        }
      } else {
        return 5;
      }
    } else {
      return 4;
    }
  }

  public FlacStreamInfo(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize, int sampleRate,
      int channelCount, int bitsPerSample, long totalSamples, @Nullable SeekTable seekTable,
      @Nullable Metadata metadata) {
    super();
    this.minBlockSize = minBlockSize;
    this.maxBlockSize = maxBlockSize;
    this.minFrameSize = minFrameSize;
    this.maxFrameSize = maxFrameSize;
    this.sampleRate = sampleRate;
    this.sampleRateCode = FlacStreamInfo.sampleRateToCode(sampleRate);
    this.channelCount = channelCount;
    this.bitsPerSample = bitsPerSample;
    this.bitDepthCode = FlacStreamInfo.bitDepthToCode(bitsPerSample);
    this.totalSamples = totalSamples;
    this.seekTable = seekTable;
    this.metadata = metadata;
  }

  /**
   * Reads 144 bits, or 18 bytes, from the offset in this order: two 16-bit block sizes, two 24-bit
   * frame sizes, a 20-bit sample rate, 3 bits of channels, 5 bits of sample depth and a 36-bit
   * sample total.
   */
  public FlacStreamInfo(byte[] data, int offset) {
    super();
    BitReader2 reader = new BitReader2(data, data.length);
    reader.setBitPosition(offset * 8);
    this.minBlockSize = reader.readBits(16);
    this.maxBlockSize = reader.readBits(16);
    this.minFrameSize = reader.readBits(24);
    this.maxFrameSize = reader.readBits(24);
    this.sampleRate = reader.readBits(20);
    this.sampleRateCode = FlacStreamInfo.sampleRateToCode(this.sampleRate);
    // Both fields are stored minus one, so raw values of 1 and 15 give 2 channels and 16 bits.
    this.channelCount = reader.readBits(3) + 1;
    this.bitsPerSample = reader.readBits(5) + 1;
    this.bitDepthCode = FlacStreamInfo.bitDepthToCode(this.bitsPerSample);
    int totalSamplesHigh = reader.readBits(4);
    int totalSamplesLow = reader.readBits(32);
    int sdkInt = Build2.SDK_INT;
    // Masking keeps the low int unsigned, so -1 becomes 4294967295 rather than being
    // sign-extended; high 1 with low 0 gives 4294967296.
    this.totalSamples = (totalSamplesHigh & 0xffffffffL) << 32 | totalSamplesLow & 0xffffffffL;
    this.seekTable = null;
    this.metadata = null;
  }

  /**
   * Maps 8, 12, 16, 20 and 24 bits to codes 1, 2, 4, 5 and 6; any other depth, such as 32, gives
   * -1.
   */
  public static int bitDepthToCode(int bitsPerSample) {
    if (bitsPerSample != 8) {
      if (bitsPerSample != 12) {
        if (bitsPerSample != 16) {
          if (bitsPerSample != 20) {
            if (bitsPerSample != 24) {
              return -1;
            } else {
              return 6;
            }
          } else {
            return 5;
          }
        } else {
          return 4;
        }
      } else {
        return 2;
      }
    } else {
      return 1;
    }
  }

  /**
   * A total of 0 returns the C.TIME_UNSET value. Otherwise, for example, 441000 samples at 44100
   * Hz give 10000000 µs, and a 36-bit total times 1000000 still fits in a long.
   */
  public final long getDurationUs() {
    long durationUs;
    if (this.totalSamples == 0L) {
      durationUs = -9223372036854775807L;
    } else {
      durationUs = (this.totalSamples * 1000000L) / this.sampleRate;
    }
    return durationUs;
  }

  /**
   * Two parallel arrays, stored as given with no length check.
   */
  public static final class SeekTable {

    public final long[] byteOffsets;
    public final long[] sampleNumbers;

    public SeekTable(long[] sampleNumbers, long[] byteOffsets) {
      super();
      this.sampleNumbers = sampleNumbers;
      this.byteOffsets = byteOffsets;
    }
  }

}
