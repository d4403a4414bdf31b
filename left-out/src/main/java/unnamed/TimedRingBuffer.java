/*
 * Keeps values in a circular buffer, where head is the oldest slot and size is the count, and
 * doubles the capacity when it is full. add runs under the instance lock and empties the buffer
 * first if the new timestamp is not greater than the newest one, so stored timestamps strictly
 * increase. removeFirst returns the oldest value. Both arrays must already exist with the same
 * nonzero length, because every index is taken modulo values.length.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class TimedRingBuffer<V> {
    public long[] timestamps;
    public V[] values;
    public int head;
    public int size;

    public final void add(long timestamp, V value) {
        synchronized (this) {
            int size = this.size;
            if (size > 0) {
                // This is the newest entry's slot; for example, head 3, size 2 and capacity 4 give
                // (3 + 2 - 1) % 4 = 0.
                int lastIndex = (head + size - 1) % values.length;
                if (timestamp <= timestamps[lastIndex]) {
                    // Non-increasing timestamp. Clear the buffer.
                    synchronized (this) {
                        // Only the values are nulled. Resetting head and size leaves the old
                        // timestamps in place but unreachable.
                        head = 0;
                        this.size = 0;
                        Arrays.fill(values, null);
                    }
                }
            }

            // Allocate a larger values array if needed.
            grow();

            // Push the new value.
            int tail = (head + this.size) % values.length;
            // tail is the slot one past the newest entry, wrapping around; grow ran just before,
            // so this slot is free.
            timestamps[tail] = timestamp;
            values[tail] = value;
            this.size = this.size + 1;
        }
    }

    /**
     * Acts only when size equals capacity. It copies the run from head to the end, then the
     * wrapped start, so the entries sit in order from index 0. For example, with capacity 4 and
     * head 3, slots 3, 0, 1 and 2 become slots 0 to 3 of an 8-slot array.
     */
    public final void grow() {
        int capacity = values.length;

        if (size < capacity) {
            return;
        }

        int newCapacity = capacity * 2;
        long[] newTimestamps = new long[newCapacity];
        @SuppressWarnings("unchecked")
        V[] newValues = (V[]) new Object[newCapacity];
        int valuesBeforeHead = capacity - head;
        System.arraycopy(timestamps, head, newTimestamps, 0, valuesBeforeHead);
        System.arraycopy(values, head, newValues, 0, valuesBeforeHead);
        if (head > 0) {
            System.arraycopy(timestamps, 0, newTimestamps, valuesBeforeHead, head);
            System.arraycopy(values, 0, newValues, valuesBeforeHead, head);
        }
        timestamps = newTimestamps;
        values = newValues;
        head = 0;
    }


    @Nullable
    public final V removeFirst() {
        // Removing from an empty buffer fails this state check.
        Checks.checkState(size > 0);
        V value = values[head];
        // Clearing the slot drops the buffer's reference to the value; the timestamp stays but can
        // no longer be reached.
        values[head] = null;
        head = (head + 1) % values.length;
        size--;
        return value;
    }
}
