/*
 * Returns the value stored under the greatest key not above a query in a SparseArray. The last
 * index is kept as a cursor, so nearby queries only take a few steps.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseValueCursor<V> {
    public final SparseArray<V> valueTable = new SparseArray<>();
    public final oi1 owner;
    public int index;

    public SparseValueCursor(oi1 owner) {
        this.owner = owner;
        index = -1;
    }

    /**
     * Steps down while the key is below the current entry's key, then steps up while the next key
     * is still at or below the key. For keys 0, 10, 20, a query of 15 lands on index 1. A key
     * below the first entry returns the value at index 0, and the table must not be empty.
     */
    public final V findValue(int key) {
        if (index == -1) {
            index = 0;
        }

        while (index > 0 && key < valueTable.keyAt(index)) {
            index--;
        }
        while (index < valueTable.size() - 1 && key >= valueTable.keyAt(index + 1)) {
            index++;
        }
        return valueTable.valueAt(index);
    }
}
