/*
 * Sizing helpers for HashTable: capacity masks, load thresholds and growth steps, plus one shared
 * empty instance.
 */
package unnamed

@JvmField
internal val bitMasks: LongArray = longArrayOf(-9187201950435737345L, -1)

@JvmField
@PublishedApi
internal val emptyMap: HashTable<Any?, Any?> = HashTable(0)

@PublishedApi
internal fun loadThreshold(capacity: Int): Int =
    if (capacity == 7) 6 else capacity - (capacity / 8)

@PublishedApi
internal inline fun <K, V> createMap(): HashTable<K, V> = HashTable<K, V>()

@PublishedApi
internal fun nextSize(size: Int): Int =
    if (size == 0) 6 else size * 2 + 1

/**
 * Gives the all-ones mask that covers capacity: for 6, numberOfLeadingZeros is 29 and -1 ushr 29
 * gives 7; for 8 it gives 15.
 */
@PublishedApi
internal fun maskForCapacity(capacity: Int): Int =
    if (capacity > 0) -1 ushr Integer.numberOfLeadingZeros(capacity) else 0

@PublishedApi
internal fun nextCapacity(capacity: Int): Int {
    return if (capacity == 7) 8 else clamp(capacity, 1, 7, capacity)
}
