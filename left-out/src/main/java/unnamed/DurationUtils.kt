/*
 * Small numeric helpers: wrapping a flow source, scaling a double between time units, converting a
 * duration to milliseconds with saturation, and snapping a float into the range 0 to 1 with a
 * small tolerance.
 */
package unnamed

/**
 * Returns a [Rect2] with [offset] as its top-left corner and the provided [size].
 */
fun rectOf(offset: Long, size: Long): Rect2 =
    Rect2(
        left = offset.x,
        top = offset.y,
        right = offset.x + size.width,
        bottom = offset.y + size.height
    )

fun conflatedFlow(source: FlowSource): DataFlow =
    withBuffer(buildFlow(SourceFlowBlock(source, null)), -1)

/**
 * The forward factor is how many target units one source unit makes; if that is not positive, the
 * value is divided by the reverse factor instead, so seconds to milliseconds gives value * 1000
 * and milliseconds to seconds gives value / 1000.
 */
fun convertDuration(value: Double, sourceUnit: TimeUnit2, targetUnit: TimeUnit2): Double =
    targetUnit.timeUnit.convert(1, sourceUnit.timeUnit).let { multiplier ->
        if (multiplier > 0) {
            value * multiplier
        } else {
            value / sourceUnit.timeUnit.convert(1, targetUnit.timeUnit)
        }
    }

fun toMillis(duration: Long, unit: TimeUnit2): Long {
    // Ordinals 2 to 6 pick multipliers from 1 up to 86400000; any other ordinal is reported and
    // yields 0.
    val millisMultiplier: Long = when (unit.ordinal) {
        2 -> 1L
        3 -> 1000L
        4 -> 60000L
        5 -> 3600000L
        6 -> 86400000L
        else -> {
            DurationErrors.report(unit, "Wrong unit for millisMultiplier: ")
            return 0L
        }
    }

    if (duration == 0L) return 0L

    // Results saturate at 4611686018427387903 milliseconds
    if (duration == 1L) {
        if (millisMultiplier <= 4611686018427387903L) {
            return millisMultiplier
        }
    } else if (millisMultiplier == 1L) {
        if (duration <= 4611686018427387903L) {
            return duration
        }
    } else {
        // Adds the bit lengths of both factors to bound the product's size: 3 (2 bits) times 1000
        // (10 bits) gives 12, which is below 63, so 3000 is returned directly; exactly 63 needs
        // the explicit comparison, and more saturates.
        val numberOfSignificantBits = 128 - duration.countLeadingZeroBits() - millisMultiplier.countLeadingZeroBits()
        if (numberOfSignificantBits < Long.SIZE_BITS - 1) {
            return duration * millisMultiplier
        } else if (numberOfSignificantBits <= Long.SIZE_BITS - 1) {
            val result = duration * millisMultiplier
            if (result <= 4611686018427387903L) {
                return result
            }
        }
    }

    return 4611686018427387903L
}

/**
 * Values within a tiny tolerance outside the range snap to 0 or 1, others outside become NaN; the
 * result is written to scratch[index] and 1 is returned only for a usable value, so -5e-7 stores 0
 * and returns 1 while 1.5 stores NaN and returns 0.
 */
fun clampToUnit(value: Float, scratch: FloatArray, index: Int): Int {
    val clamped = when {
        value < 0f -> if (value >= -8.34465e-07f) 0f else Float.NaN
        value > 1f -> if (value <= 1.0000008f) 1f else Float.NaN
        else -> value
    }
    scratch[index] = clamped
    return if (!clamped.isNaN()) 1 else 0
}
