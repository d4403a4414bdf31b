/*
 * Keeps a hash table of nodes plus head and tail links for a doubly linked list of entries; each
 * Node is a map entry with prev and next links and a removed flag.
 */
package unnamed

class LinkedHashCache<K, V> {
    var head: Node<K, V>? = null
    var tail: Node<K, V>? = null
    val table =
        HashTable<K, Node<K, V>>(
            null,
        )

    class Node<K, V>(
        override val key: K,
        override val value: V,
    ) : Map.Entry<K, V> {
        var prev: Node<K, V>? = null
        var next: Node<K, V>? = null
        var removed = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node<*, *>) return false
            // Keys compare by equality but values by identity, so separate value instances that
            // look equal make the nodes unequal.
            return key == other.key && value === other.value
        }

        override fun hashCode(): Int {
            return (key?.hashCode() ?: 0) * 31 + value.hashCode()
        }

        override fun toString(): String {
            return "Entry(key=$key, value=$value)"
        }
    }
}
