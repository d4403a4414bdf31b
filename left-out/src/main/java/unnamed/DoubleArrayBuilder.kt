/*
 * Builds a DoubleArray in a growable buffer whose first size slots hold the data.
 */
package unnamed

import java.util.Arrays

/**
 * A specialized implementation of [PrimitiveArrayBuilder] for building `DoubleArray` instances.
 *
 */
class DoubleArrayBuilder : PrimitiveArrayBuilder<DoubleArray>() {
    lateinit var data: DoubleArray

    @JvmField
    var size = 0

    /**
     * Grows to at least double the current capacity, so capacity 4 asked for 5 becomes 8; data
     * must already be assigned.
     */
    override fun ensureCapacity(newSize: Int) {
        if (data.size < newSize) {
            data = Arrays.copyOf(
                data,
                newSize.coerceAtLeast(data.size * 2)
            )
        }
    }

    override fun toArray(): DoubleArray {
        return data.copyOf(size)
    }

    override fun currentSize(): Int {
        return size
    }
}
