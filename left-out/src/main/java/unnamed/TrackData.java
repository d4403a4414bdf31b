/*
 * Immutable description of one media track: its type and id, timescale and durations, format, the
 * chosen sample description and encryption indexes, and optional per-sample sizes and offsets.
 * Each of the three arrays may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TrackData {

  public final int trackType;
  public final int trackId;
  public final long timescale;
  public final long duration;
  public final long mediaDuration;

  public final androidx.media3.common.h format;
  public final int sampleDescriptionIndex;

  @Nullable public final SampleDescription[] sampleDescriptions;
  public final int encryptionIndex;

  @Nullable
  public final long[] sampleSizes;

  @Nullable
  public final long[] sampleOffsets;

  /**
   * Stores every argument as given without copying the arrays, so the caller and this object share
   * the same arrays.
   */
  public TrackData(int trackType, int trackId, long timescale, long duration, long mediaDuration, androidx.media3.common.h format, int sampleDescriptionIndex, @Nullable SampleDescription[] sampleDescriptions, int encryptionIndex, @Nullable long[] sampleSizes, @Nullable long[] sampleOffsets) {
    this.trackType = trackType;
    this.trackId = trackId;
    this.timescale = timescale;
    this.duration = duration;
    this.mediaDuration = mediaDuration;
    this.format = format;
    this.sampleDescriptionIndex = sampleDescriptionIndex;
    this.sampleDescriptions = sampleDescriptions;
    this.encryptionIndex = encryptionIndex;
    this.sampleSizes = sampleSizes;
    this.sampleOffsets = sampleOffsets;
  }
}
