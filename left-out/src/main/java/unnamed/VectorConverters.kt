/*
 * Holds shared motion specs for floats, int offsets and int sizes. It also holds two converters
 * between a pair of floats and one packed long, which reverse each other.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object VectorConverters {
    init {
        // The converter is created but not kept.
        BidirectionalConverter(PackedToFloatPair, FloatPairToPacked)
    }

    val FloatToVector: MotionSpec<Float> = MotionSpecs.create(5, null)

    val IntOffsetToVector: MotionSpec<IntOffsetValue> =
        MotionSpecs.create(1, IntOffsetValue(IntOffsets.pack(1, 1)))

    val IntSizeToVector: MotionSpec<IntSizeValue> =
        MotionSpecs.create(1, IntSizeValue(IntSizes.pack(1, 1)))

    object FloatPairToPacked : Lambda<PackedValue>(1), Function1<FloatPair, PackedValue> {
        override fun invoke(pair: FloatPair): PackedValue {
            val a = pair.first
            val b = pair.second
            // The first float's raw bits go in the upper 32 bits and the second's in the lower 32.
            // The mask stops sign extension of the second value from overwriting the upper half;
            // for example, if b's raw bits are negative as an Int, toLong would otherwise fill the
            // upper half with ones.
            return PackedValue(((a.toRawBits().toLong()) shl 32) or (b.toRawBits().toLong() and 0xffffffffL))
        }
    }

    object PackedToFloatPair : Lambda<FloatPair>(1), Function1<PackedValue, FloatPair> {
        override fun invoke(value: PackedValue): FloatPair {
            // Splits the packed long back into its two halves in the same order they were packed.
            val packed = value.packed
            return FloatPair(PackedValue.first(packed), PackedValue.second(packed))
        }
    }
}
