/*
 * Walks set elements stored as a chain in a map, where each key's node gives the following key
 * through next. Iteration starts from nextKey and ends after map.size elements, not when a link is
 * null.
 */
package unnamed

import java.util.ConcurrentModificationException

class PersistentSetIterator<E>(
    var nextKey: Any?,
    private val map: Map<E, PersistentNode>
) : Iterator<E> {

    var index: Int = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val c = nextKey
        index++

        val node = map[c]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($c) has changed after it was added to the persistent set."
            )
        // Moves to the following key before returning the current one, so the next call looks that
        // key up.
        nextKey = node.next

        @Suppress("UNCHECKED_CAST")
        return c as E
    }

    // Read-only iterator: removal is not supported
    fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
