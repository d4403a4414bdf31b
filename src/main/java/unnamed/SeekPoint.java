package unnamed;

import androidx.annotation.Nullable;

/**
 * Immutable pair of a time and a position. Equality compares both fields, and only instances of
 * exactly this class can be equal.
 */
public final class SeekPoint {

  /** A seek point at time zero and position zero. */
  public static final SeekPoint ZERO = new SeekPoint(0, 0);

  /** The seek time in microseconds. */
  public final long timeUs;
  /** The position for this point. */
  public final long position;

  /**
   * Creates a new seek point.
   *
   * @param timeUs See {@link #timeUs}.
   * @param position See {@link #position}.
   */
  public SeekPoint(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || SeekPoint.class != obj.getClass()) {
      return false;
    }
    SeekPoint other = (SeekPoint) obj;
    return (timeUs == other.timeUs) && (position == other.position);
  }

  @Override
  public int hashCode() {
    // Each long is cast to its low 32 bits, so points that differ only in their high bits get the
    // same hash.
    return (((int) timeUs) * 31) + ((int) position);
  }

  @Override
  public String toString() {
    return "[timeUs=" + timeUs + ", position=" + position + "]";
  }
}
