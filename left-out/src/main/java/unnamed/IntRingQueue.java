/*
 * First-in, first-out queue of ints stored in a circular array. head indexes the oldest element,
 * tail the newest, and size counts the stored elements. The array starts with 16 slots and doubles
 * when full.
 */
package unnamed;

public final class IntRingQueue {
    public int[] elements;
    public int head = 0;
    public int tail = -1;
    public int size = 0;
    // Capacity is a power of two, so indices wrap with this mask.
    public int mask = (this.elements = new int[16]).length - 1;

    public final void addLast(int i) {
        int i2 = this.size;
        int[] iArr = this.elements;
        // Grows only when every slot is in use.
        if (i2 == iArr.length) {
            int length = iArr.length << 1;
            // Doubling 2^30 slots overflows to a negative length; the error is reported and the
            // value is not added.
            if (length < 0) {
                CapacityErrors.reportOverflow();
                return;
            }
            int[] iArr2 = new int[length];
            int length2 = iArr.length;
            int i3 = this.head;
            // Unrolls the ring so the oldest element lands at index 0. With 16 slots and head 5,
            // slots 5 to 15 go to 0 to 10, then slots 0 to 4 go to 11 to 15.
            System.arraycopy(iArr, i3, iArr2, 0, length2 - i3);
            System.arraycopy(this.elements, 0, iArr2, this.elements.length - this.head, this.head);
            this.head = 0;
            this.tail = this.size - 1;
            this.elements = iArr2;
            this.mask = iArr2.length - 1;
        }
        // tail starts at -1, so the first add writes to index 0.
        int i4 = (this.tail + 1) & this.mask;
        this.tail = i4;
        this.elements[i4] = i;
        this.size++;
    }

    public final int removeFirst() {
        int i = this.size;
        if (i != 0) {
            int[] iArr = this.elements;
            int i2 = this.head;
            int i3 = iArr[i2];
            this.head = (i2 + 1) & this.mask;
            this.size = i - 1;
            return i3;
        }
        // An empty queue reports the error and returns 0.
        QueueErrors.reportEmpty();
        return 0;
    }
}
