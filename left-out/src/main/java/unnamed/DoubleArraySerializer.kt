/*
 * Serializes DoubleArray values through a growable DoubleArrayBuilder. Decoding appends each
 * element to the builder's buffer, and encoding writes the first size elements in index order.
 */
package unnamed

import kotlinx.serialization.KSerializer

class DoubleArraySerializer(serializer: KSerializer<Double>) : PrimitiveArraySerializer(serializer) {
    override fun collectionSize(o: Any?): Int = (o as DoubleArray).size
    override fun readElement(decoder: CompositeDecoder, index: Int, o: Any?) {
        val builder = (o as DoubleArrayBuilder)
        val decoded = decoder.decodeDoubleElement(this.descriptor, index)
        // Capacity is ensured before the write so that position indexes a valid slot; position is
        // advanced before the value is stored.
        builder.ensureCapacity()
        val array = builder.buffer
        val position = builder.position
        builder.position = position + 1
        array[position] = decoded
    }

    override fun toBuilder(o: Any?): Any {
        val array = (o as DoubleArray)
        val builder = DoubleArrayBuilder()
        // The builder reuses the given array as its buffer and sets position at its end, so
        // decoded elements are appended after the existing ones.
        builder.buffer = array
        builder.position = array.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): Any = DoubleArray(0)
    override fun writeContent(encoder: CompositeEncoder, o: Any?, size: Int) {
        val array = (o as DoubleArray)
        var i = 0
        while (i < size) {
            encoder.encodeDoubleElement(this.descriptor, i, array[i])
            i++
        }
    }

    companion object {
        val INSTANCE = DoubleArraySerializer(DoubleSerializer)
    }
}
