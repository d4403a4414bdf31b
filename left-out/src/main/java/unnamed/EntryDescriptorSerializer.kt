/*
 * Serializes Map.Entry values as a key/value pair by giving KeyValueSerializer a descriptor and
 * three entry hooks. Each instance builds its descriptor once, from the key and value serializers.
 * When encoding, extractKey and extractValue read an entry, and when decoding, buildEntry creates
 * a MapEntry from the decoded pair.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class EntryDescriptorSerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
) : KeyValueSerializer<K, V>(keySerializer, valueSerializer) {
    @JvmField
    val entryDescriptor = DescriptorBuilders.build(
        "kotlin.collections.Map.Entry",
        DescriptorKinds.EntryKind,
        arrayOf<SerialDescriptor>(),
        PairDescriptorBuilder(keySerializer, valueSerializer)
    )

    override val descriptor: SerialDescriptor
        get() = entryDescriptor

    override fun extractKey(entry: Map.Entry<K, V>) = entry.key
    override fun extractValue(entry: Map.Entry<K, V>) = entry.value
    override fun buildEntry(key: K, value: V) = MapEntry(key, value)

    class MapEntry<K, V>(
        override val key: K,
        override val value: V,
    ) : Map.Entry<K, V> {
        // Equality compares key and value with ==, but only against another MapEntry, so an equal
        // entry of a different Map.Entry type is never equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MapEntry<*, *>) return false
            if (key != other.key) return false
            if (value != other.value) return false
            return true
        }

        // A null key or value counts as hash 0; for example, key hash 2 and value hash 5 give 2 *
        // 31 + 5 = 67.
        override fun hashCode(): Int = (key?.hashCode() ?: 0) * 31 + (value?.hashCode() ?: 0)

        override fun toString(): String = "MapEntry(key=$key, value=$value)"
    }
}
