package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun signedInfinity(value: Long): Duration = if (value < 0) -Duration.INFINITE else Duration.INFINITE

// Adds a duration to a nanosecond value; Long.MIN_VALUE and Long.MAX_VALUE stand for the infinities
// and the result saturates to them instead of overflowing.
fun saturatingAdd(value: Long, duration: Duration): Long {
    val durationInNanos = duration.toLong(DurationUnit.NANOSECONDS)
    // Only Long.MIN_VALUE and Long.MAX_VALUE pass, as MIN_VALUE - 1 wraps; an infinite value stays
    // as it is.
    if ((value - 1 or 1) == Long.MAX_VALUE) {
        if (duration.isInfinite() && (value xor durationInNanos) < 0) {
            throw IllegalArgumentException("Summing infinities of different signs")
        }
        return value
    }
    if ((durationInNanos - 1 or 1) == Long.MAX_VALUE) {
        // the duration does not fit into nanoseconds: add it in two halves
        val half = duration / 2
        val halfInNanos = half.toLong(DurationUnit.NANOSECONDS)
        // Even the half saturates, so the sum is that infinity.
        if ((halfInNanos - 1 or 1) == Long.MAX_VALUE) {
            return halfInNanos
        }
        return saturatingAdd(saturatingAdd(value, half), duration - half)
    }
    val result = value + durationInNanos
    // Overflow happened only if the result's sign differs from both operands.
    if (((durationInNanos xor result) and (value xor result)) < 0) {
        return if (value < 0) Long.MIN_VALUE else Long.MAX_VALUE
    }
    return result
}

// Difference of two nanosecond values as a duration, without overflowing.
fun saturatingDiff(value1: Long, value2: Long): Duration {
    if ((value1 - 1 or 1) == Long.MAX_VALUE) {
        if ((value2 - 1 or 1) != Long.MAX_VALUE) return signedInfinity(value1)
    } else if ((value2 - 1 or 1) == Long.MAX_VALUE) {
        return -signedInfinity(value2)
    }
    val result = value1 - value2
    val unit = DurationUnit.NANOSECONDS
    // Overflow happens only when the operands differ in sign and the result's sign differs from
    // value1.
    if (((result xor value1) and (result xor value2).inv()) < 0) {
        if (unit < DurationUnit.MILLISECONDS) {
            // Split into milliseconds and remainder so neither subtraction can overflow.
            val resultMs = value1 / 1000000L - value2 / 1000000L
            val resultNs = value1 % 1000000L - value2 % 1000000L
            return resultMs.toDuration(DurationUnit.MILLISECONDS) + resultNs.toDuration(unit)
        }
        return -signedInfinity(result)
    }
    return result.toDuration(unit)
}
