/*
 * A map entry handed out while iterating a builder's entries. Setting its value writes through to
 * the builder. It then rebuilds the iterator's path and refreshes its expected modification count,
 * so the iterator can keep iterating after the write.
 */
package unnamed

class MutableMapEntry<K, V>(
    private val owner: MapEntriesIterator<K, V>,
    key: K,
    private var currentValue: V
) : SimpleMapEntry<K, V>(key, currentValue), MutableMap.MutableEntry<K, V> {
    override val value: V
        get() = currentValue

    @Suppress("UNCHECKED_CAST")
    override fun setValue(newValue: V): V {
        val oldValue = currentValue
        currentValue = newValue
        val iterator = owner.baseIterator
        val builder = iterator.builder
        // If the key has since been removed from the builder, only this entry's own copy of the
        // value changes.
        if (!builder.containsKey(key)) {
            return oldValue
        }
        if (iterator.hasMore) {
            // Writing may restructure the builder, so the iterator's path is rebuilt for its current key
            val node = iterator.path[iterator.pathLastIndex]
            val currentKey = node.buffer[node.index]
            builder.put(key, newValue)
            iterator.resetPath(currentKey?.hashCode() ?: 0, builder.root, currentKey as K, 0)
        } else {
            builder.put(key, newValue)
        }
        // Taking the builder's new modCount keeps the iterator's modification check from rejecting
        // this entry's own write.
        iterator.expectedModCount = builder.modCount
        return oldValue
    }
}
