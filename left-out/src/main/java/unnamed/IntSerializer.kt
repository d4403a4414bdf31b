/*
 * Kotlinx serializer for Int that passes the value straight to the encoder and reads it back from
 * the decoder, with no conversion.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntSerializer : KSerializer<Int> {
    /**
     * Describes the value as the primitive INT kind named kotlin.Int.
     */
    override val descriptor: SerialDescriptor =
        BuiltinPrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)
    
    override fun deserialize(decoder: Decoder): Int {
        return decoder.decodeInt()
    }
    
    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeInt(value)
    }
}
