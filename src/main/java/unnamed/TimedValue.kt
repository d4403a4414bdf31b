/*
 * Pair of a value and a Duration, equal to another TimedValue when both parts are equal; a null
 * value hashes as 0.
 */
package unnamed

import kotlin.time.Duration

class TimedValue<out T>(val value: T, val duration: Duration) {
    override fun equals(other: Any?): Boolean =
        other is unnamed.TimedValue<*> && value == other.value && duration == other.duration

    override fun hashCode(): Int {
        val valueHash = value?.hashCode() ?: 0
        return 31 * valueHash + duration.hashCode()
    }

    override fun toString(): String = "TimedValue(value=$value, duration=${duration})"
}
