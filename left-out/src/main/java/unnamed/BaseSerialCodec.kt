/*
 * Provides a default codec that is at once a kotlinx.serialization Encoder, CompositeEncoder,
 * Decoder and CompositeDecoder, plus abstract hooks that subclasses fill in. Each element-level
 * encode call first runs beginElement and then forwards to the matching single-value encode, which
 * by default reports the value as unsupported. Element-level decodes forward straight to the
 * single-value decode and ignore the descriptor and index. beginStructure, decodeInline and
 * encodeInline return this instance, so nested and inline values share one codec and its state.
 * Media metadata decoding checks the buffer's layout before handing it to the abstract builders.
 */
package unnamed

import android.graphics.Typeface
import android.net.Uri
import android.view.InputEvent
import androidx.media3.common.Metadata
import java.io.IOException
import java.nio.ByteBuffer
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Base implementation of [Decoder], [CompositeEncoder], [Encoder] and [CompositeDecoder]; values a
 * subclass does not handle throw [SerializationException].
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class BaseSerialCodec(@JvmField val kind: Int) : Decoder, CompositeEncoder, Encoder, CompositeDecoder {

    /**
     * The flag argument is ignored; this constructor always sets kind to 14.
     */
    constructor(flag: Boolean) : this(14)

    /**
     * Its string form is what toString returns when kind is 20.
     */
    abstract fun describeValue(): Any

    abstract fun applyConfig(
        config: Config
    )

    abstract fun readDataSource(source: DataSource): Any?

    abstract fun findSerializer(kClass: KClass<*>, typeArgs: List<*>): KSerializer<*>?

    abstract fun isStreamEnded(): Boolean

    abstract suspend fun readSuspending(): Any?

    abstract fun findPolymorphicSerializer(
        baseClass: String?,
        value: KClass<*>
    ): DeserializationStrategy<*>?

    abstract fun findPolymorphicEncoder(
        baseClass: KClass<*>,
        value: Any
    ): SerializationStrategy<*>?

    abstract suspend fun decodeSuspendingValue(reader: Reader): Any?

    abstract fun readDimension(target: DimensionTarget): Float

    /**
     * decodeInt, decodeLong, decodeByte and decodeShort are left abstract, so every subclass must
     * supply them, while the other primitive decodes throw by default.
     */
    abstract override fun decodeInt(): Int

    abstract fun setFlag(flag: Int)

    abstract fun setTypeface(
        typeface: Typeface,
        isSet: Boolean
    )

    abstract fun beginChildEncoder(
        key: CodecKey,
        value: Any?
    ): BaseSerialCodec

    abstract suspend fun loadSuspending(
        scheduler: Scheduler
    ): Any?

    abstract suspend fun handleEvent(
        uri: Uri,
        event: InputEvent?
    ): Any?

    abstract suspend fun resolveUri(
        uri: Uri
    ): Any?

    abstract fun setSize(
        target: DimensionTarget,
        value: Float
    )

    @Throws(IOException::class)
    abstract fun readBytes(
        dest: ByteArray,
        off: Int,
        len: Int
    )

    abstract override fun decodeLong(): Long

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract fun isAvailable(
        partitionFactory: PartitionFactory
    ): Boolean

    abstract fun isEof(): Boolean

    abstract fun applyAnimation(
        fraction: Float,
        time: Long,
        animation: Animation
    )

    abstract fun writeValue(
        value: ValueWriter,
        obj: Any?
    )

    /**
     * Java callers see SSLPeerUnverifiedException as a declared checked exception.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun getPeerCertificates(
        chain: List<*>,
        hostname: String
    ): List<*>

    abstract fun matchesSignature(
        dataSource: DataSource
    ): Boolean

    abstract fun getSerialName(): String

    abstract fun buildMetadata(
        buffer: MediaMetadataBuffer,
        data: ByteBuffer
    ): Metadata?

    abstract fun buildExoMetadata(
        buffer: ExoMetadataBuffer,
        data: ByteBuffer
    ): com.google.android.exoplayer2.metadata.Metadata?

    companion object {

        // Shared by all subclasses through the companion; @Volatile makes a write on one thread
        // visible to reads on other threads.
        @JvmField
        @Volatile
        var instance: SerializerCache? = null
    }

    /**
     * Returns Nothing, so each untyped decode below can use it as an expression body of any return
     * type; the message names the runtime subclass.
     */
    open fun throwUntypedUnsupported(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Writes [value] to a writer opened under [getSerialName]; a null value writes nothing.
     */
    open fun writeEntry(output: EntryOutput, value: Any?) {
        if (value == null) {
            return
        }
        // use closes the writer even when writeValue throws; endEntry runs only after a successful
        // write, and before the close.
        output.beginEntry(getSerialName()).use { writer ->
            writeValue(writer, value)
            writer.endEntry()
        }
    }

    open fun decodeMetadata(buffer: MediaMetadataBuffer): Metadata? {
        // The !! throws NullPointerException when the buffer has no data.
        val data = buffer.data!!
        // The check requires position 0, an accessible backing array and array offset 0, so index
        // 0 of data.array() is the buffer's first byte; a direct buffer, or one at a nonzero
        // position, fails here.
        MediaChecks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return buildMetadata(buffer, data)
    }

    open fun decodeExoMetadata(buffer: ExoMetadataBuffer): com.google.android.exoplayer2.metadata.Metadata? {
        val data = buffer.data!!
        ExoChecks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // A buffer carrying the Int.MIN_VALUE flag bit yields null without calling
        // buildExoMetadata, though the layout check above still runs first.
        if (buffer.hasFlag(Int.MIN_VALUE)) {
            return null
        }
        return buildExoMetadata(buffer, data)
    }

    /**
     * Always reports a value as present, so decodeNullableSerializableElement never takes its null
     * branch unless a subclass overrides this.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        // beginElement runs first in every encode*Element method, giving subclasses one hook that
        // sees the descriptor and index before the value.
        beginElement(descriptor, index)
        when {
            // A nullable serializer gets the value as is, null included; a non-null serializer
            // gets only non-null values, and null falls to encodeNull, which throws unless a
            // subclass overrides it.
            serializer.descriptor.isNullable -> {
                encodeSerializableValue(serializer, value as T)
            }
            value != null -> {
                encodeSerializableValue(serializer, value)
            }
            else -> {
                encodeNull()
            }
        }
    }

    /**
     * The default does nothing, and the decode side never calls it.
     */
    open fun beginElement(descriptor: SerialDescriptor, index: Int) {}

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        beginElement(descriptor, index)
        encodeByte(value)
    }

    /**
     * No end marker is written or read, since beginStructure hands back this same instance.
     */
    override fun endStructure(descriptor: SerialDescriptor) = Unit

    override fun toString(): String {
        return when (kind) {
            20 -> {
                describeValue().toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        beginElement(descriptor, index)
        // The element's own descriptor is looked up and passed on, but the default encodeInline
        // ignores it and returns this codec.
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    // Serves both the decoder and the encoder side.
    override fun beginStructure(descriptor: SerialDescriptor): BaseSerialCodec = this

    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        beginElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        beginElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        beginElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        beginElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        beginElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        beginElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        // Enums are rejected by default; the ordinal index goes to encodeUnsupported, so the
        // message names Int rather than the enum type.
        encodeUnsupported(index)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        beginElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        beginElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        beginElement(descriptor, index)
        encodeInt(value)
    }

    /**
     * value::class names the boxed primitive type, for example kotlin.Short when reached from
     * encodeShort, together with the runtime codec class.
     */
    open fun encodeUnsupported(value: Any) {
        throw SerializationException("Non-serializable ${value::class} " +
                "is not supported by ${this::class} encoder")
    }

    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    /**
     * Each primitive encode defaults to encodeUnsupported; overriding one also covers its
     * encode*Element form, which forwards here after beginElement.
     */
    override fun encodeShort(value: Short) {
        encodeUnsupported(value)
    }

    override fun encodeLong(value: Long) {
        encodeUnsupported(value)
    }

    override fun encodeInt(value: Int) {
        encodeUnsupported(value)
    }

    override fun encodeFloat(value: Float) {
        encodeUnsupported(value)
    }

    override fun encodeDouble(value: Double) {
        encodeUnsupported(value)
    }

    override fun encodeChar(value: Char) {
        encodeUnsupported(value)
    }

    override fun encodeByte(value: Byte) {
        encodeUnsupported(value)
    }

    override fun encodeBoolean(value: Boolean) {
        encodeUnsupported(value)
    }

    override fun encodeString(value: String) {
        encodeUnsupported(value)
    }

    override fun decodeBoolean(): Boolean = throwUntypedUnsupported()

    override fun decodeChar(): Char = throwUntypedUnsupported()

    override fun decodeFloat(): Float = throwUntypedUnsupported()

    override fun decodeDouble(): Double = throwUntypedUnsupported()

    override fun decodeString(): String = throwUntypedUnsupported()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedUnsupported()

    /**
     * Element reads return the next single value regardless of descriptor and index, so a subclass
     * sees fields strictly in call order.
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int) = decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int) = decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int) = decodeShort()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int) = decodeChar()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int) = decodeInt()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int) = decodeFloat()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int) = decodeLong()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int) = decodeDouble()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int) = decodeString()

    /**
     * The element's descriptor is looked up, but the default decodeInline returns this codec
     * regardless.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        // previousValue is ignored, so an element is decoded fresh rather than merged with an
        // earlier value.
        return decodeSerializableValue(deserializer)
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // With decodeNotNullMark fixed at true, this condition holds for every call unless a
        // subclass overrides the mark.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            null
        }
    }
}
