package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntUtils extends IntUtilsBase {

  /**
   * Returns the {@code int} nearest in value to {@code value}.
   *
   * @param value any {@code long} value
   * @return the same value cast to {@code int} if it is in the range of the {@code int} type,<br>
   *     {@link Integer#MAX_VALUE} if it is too large,<br>
   *     or {@link Integer#MIN_VALUE} if it is too small
   */
  public static int saturatedToInt(final long value) {
    if (value > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    } else if (value < Integer.MIN_VALUE) {
      return Integer.MIN_VALUE;
    } else {
      return (int)value;
    }
  }

  /**
   * Returns the {@code int} value that is equal to {@code value}, checking that it is in range.
   *
   * @param value any value in the range of the {@code int} type
   * @return the {@code int} value that equals {@code value}
   */
  public static int checkedToInt(final long value) {
    // The cast keeps only the low 32 bits, and comparing it back to the long catches the loss. For
    // example, 4_294_967_296L casts to 0, which differs, so the check fails.
    final int result = (int)value;
    ArgumentChecks.checkArgument(
        (result == value), "Out of range: %s", value);
    return result;
  }

  /**
   * Returns {@code value} clamped to the range from {@code min} to 1073741823, both inclusive.
   */
  public static int clamp(final int value, final int min) {
    // The upper bound is fixed at 1073741823, so any min above it is rejected. For example,
    // clamp(2_000_000_000, 0) returns 1073741823 and clamp(-5, 0) returns 0.
    if (min <= 1073741823) {
      return Math.min(Math.max(value, min), 1073741823);
    }
    ArgumentErrors.raise(StringFormat.format("min (%s) must be less than or equal to max (%s)", min, 1073741823));
    return 0;
  }

  public static int[] toIntArray(final Collection<? extends Number> collection) {
    // For a view, only its start to end range of the backing array is copied, not the whole array.
    if (collection instanceof IntUtils.IntArrayView) {
      final IntUtils.IntArrayView view = (IntUtils.IntArrayView)collection;
      return Arrays.copyOfRange(view.array, view.start, view.end);
    }
    final Object[] array = collection.toArray();
    final int length = array.length;
    final int[] intArray = new int[length];
    for (int i = 0; i < length; ++i) {
      Object o = array[i];
      // A null element throws NullPointerException here. Non-int Numbers are narrowed by intValue,
      // so a Long above the int range wraps.
      o.getClass();
      intArray[i] = ((Number)o).intValue();
    }
    return intArray;
  }

  protected IntUtils() {
    super(false);
  }

  /** List view over the {@code int} values of {@code array} from {@code start} to {@code end}. */
  public static final class IntArrayView
      extends AbstractList<Integer>
      implements RandomAccess,
          java.io.Serializable {

    public final int[] array;

    public final int start;

    public final int end;

    /**
     * Initializes new instance.
     *
     * @param array backing array
     * @param start first index (inclusive)
     * @param end last index (exclusive)
     */
    public IntArrayView(final int[] array, final int start, final int end) {
      this.array = array;
      this.start = start;
      this.end = end;
    }

    public int size() {
      // Size is end minus start, so indexes passed to the methods below are relative to start.
      return (this.end - this.start);
    }

    public boolean isEmpty() {
      // This always reports non-empty; subList returns Collections.emptyList() instead of building
      // an empty view.
      return false;
    }

    public Integer get(final int index) {
      ArgumentChecks.checkElementIndex((index), this.size());
      final int i = (this.start + index);
      return Integer.valueOf(this.array[i]);
    }

    public Integer set(final int index, final Integer element) {
      ArgumentChecks.checkElementIndex((index), this.size());
      final int i = (this.start + index);
      final int previous = this.array[i];
      // This writes through to the shared backing array. A null element throws
      // NullPointerException on unboxing.
      this.array[i] = element;
      return previous;
    }

    public List<Integer> subList(final int fromIndex, final int toIndex) {
      ArgumentChecks.checkPositionIndexes(
          fromIndex,
          toIndex,
          this.size());
      // Indexes are shifted by start so that the new view shares the same backing array.
      return ((fromIndex == toIndex) ? Collections.emptyList() : new IntUtils.IntArrayView(this.array, (fromIndex + this.start), (toIndex + this.start)));
    }

    // Fast path: indexOf by scanning raw storage.
    public int indexOf(final Object element) {
      if (element instanceof Integer) {
        final int needle = (int)element;
        int foundAt = (-1);
        for (int i = this.start, bound = this.end; i < bound; i++) {
          if (this.array[i] == needle) {
            // The index returned is relative to start. For example, with array {5, 7, 9}, start 1
            // and end 3, indexOf(9) returns 1.
            foundAt = (i - this.start);
            break;
          }
        }
        return foundAt;
      }
      return -1;
    }

    // Fast path: lastIndexOf by scanning raw storage.
    public int lastIndexOf(final Object element) {
      if (element instanceof Integer) {
        final int needle = (int)element;
        int foundAt = (-1);
        for (int i = (this.end - 1); i >= this.start; i--) {
          if (this.array[i] == needle) {
            foundAt = (i - this.start);
            break;
          }
        }
        return foundAt;
      }
      return -1;
    }

    // Fast path: contains by probing raw storage.
    public boolean contains(final Object element) {
      if (element instanceof Integer) {
        final int needle = (int)element;
        boolean found = false;
        for (int i = this.start, bound = this.end; i < bound; i++) {
          if (this.array[i] == needle) {
            found = true;
            break;
          }
        }
        return found;
      }
      return false;
    }

    // Fast path: type-guarded direct compare against peer storage.
    public boolean equals(final Object other) {
      boolean result = true;
      if (other != this) {
        // Two views compare their ranges element by element, whatever their offsets. Any other
        // list falls back to the element-wise AbstractList comparison.
        if (other instanceof IntUtils.IntArrayView) {
          final IntUtils.IntArrayView peer = (IntUtils.IntArrayView)other;
          final int size = this.size();
          if (peer.size() != size) {
            result = false;
          } else {
            for (int i = 0; i < size; i++) {
              if (this.array[(this.start + i)] != peer.array[(peer.start + i)]) {
                result = false;
                break;
              }
            }
          }
        } else {
          result = super.equals(other);
        }
      }
      return result;
    }

    public int hashCode() {
      int result = 1;
      for (int i = this.start; i < this.end; i++) {
        // This follows the List.hashCode formula, so the hash equals that of any List<Integer>
        // holding the same values.
        result = result * 31 + this.array[i];
      }
      return result;
    }

    public String toString() {
      // Each element is estimated at five characters, and that estimate only sizes the builder.
      final StringBuilder builder = new StringBuilder(this.size() * 5);
      builder.append('[');
      // The first element is read without a bounds check, so this relies on the view holding at
      // least one element.
      builder.append(this.array[this.start]);
      for (int i = (this.start + 1); i < this.end; i++) {
        builder.append(", ");
        builder.append(this.array[i]);
      }
      return builder.append(']').toString();
    }
  }
}
