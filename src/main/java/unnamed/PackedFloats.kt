/*
 * Packs the raw bits of two floats into one Long, with the first float in the high 32 bits.
 */
package unnamed

import java.lang.Float.floatToRawIntBits

fun equalsPacked(a: Long, b: Long) = a == b

fun packFloats(a: Float, b: Float): Long {
    val hi = floatToRawIntBits(a).toLong()
    val lo = floatToRawIntBits(b).toLong() and 0xFFFFFFFFL
    return hi shl 32 or lo
}
