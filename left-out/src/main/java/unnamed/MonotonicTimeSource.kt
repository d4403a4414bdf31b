/*
 * Time source whose marks each wrap a single NanoClock reading. markNow stores a reading.
 * elapsedNow and compareTo work out differences from readings, handling saturated readings through
 * SaturatingMath instead of subtracting them directly. Comparing a mark from another source throws
 * IllegalArgumentException.
 */
package unnamed

object MonotonicTimeSource : TimeMarkSource {
    override fun markNow(): ValueTimeMark = ValueTimeMark(NanoClock.read())

    override fun toString(): String {
        NanoClock.marker
        return "TimeSource(System.nanoTime())"
    }

    class ValueTimeMark(@JvmField val reading: Long) : ComparableMark {
        override fun elapsedNow(): Long = elapsedFrom(reading)

        override fun compareTo(other: ComparableMark): Int {
            if (other !is ValueTimeMark) {
                throw IllegalArgumentException(
                    "Subtracting or comparing time marks from different time sources is not possible: " +
                        "ValueTimeMark(reading=" + reading + ")" + " and " + other
                )
            }
            val otherReading = other.reading
            NanoClock.marker
            // Readings whose (value - 1) or 1 equals Long.MAX_VALUE are saturated, i.e. infinite marks.
            val difference = if (((otherReading - 1L) or 1L) == Long.MAX_VALUE) {
                // Two marks with the same saturated reading compare equal. Otherwise the other
                // mark's infinity is negated, because it is the subtracted side of reading -
                // otherReading.
                if (reading == otherReading) {
                    0L
                } else {
                    Durations.negate(SaturatingMath.infinityOfSign(otherReading))
                }
            } else if ((1L or (reading - 1L)) == Long.MAX_VALUE) {
                SaturatingMath.infinityOfSign(reading)
            } else {
                SaturatingMath.finiteDiff(reading, otherReading)
            }
            // Only the sign of the difference is used, by comparing it with zero.
            return Durations.compare(difference, 0L)
        }

        /**
         * Equality and hashCode both rest on the raw reading alone.
         */
        override fun equals(other: Any?): Boolean =
            if (other is ValueTimeMark) reading == other.reading else false

        override fun hashCode(): Int = reading.hashCode()

        override fun toString(): String = "ValueTimeMark(reading=$reading)"

        companion object {
            @JvmStatic
            fun elapsedFrom(nanos: Long): Long {
                val now = NanoClock.read()
                // This is the same saturation test as in compareTo. Only Long.MAX_VALUE and
                // Long.MIN_VALUE pass it, since Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, and
                // Long.MAX_VALUE - 1 gets its low bit back from or 1.
                return if ((1L or (nanos - 1L)) == Long.MAX_VALUE) {
                    Durations.negate(SaturatingMath.infinityOfSign(nanos))
                } else {
                    SaturatingMath.finiteDiff(now, nanos)
                }
            }
        }
    }
}
