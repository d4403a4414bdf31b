package unnamed

const val ZeroIndex: Int = 0

@JvmField
val CornerRadiusZero: Long = packFloats(0.0f, 0.0f)

/**
 * Compares raw bits, so radii of 0f and -0f differ, while identical NaN bit patterns count as
 * equal.
 */
fun cornerRadiusEquals(packedValue: Long, other: Long): Boolean = packedValue == other

// The x radius is stored in the high 32 bits
fun cornerRadiusX(packedValue: Long): Float = java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())

// The y radius is stored in the low 32 bits
fun cornerRadiusY(packedValue: Long): Float = java.lang.Float.intBitsToFloat((packedValue and 0xffffffffL).toInt())

fun toString(packedValue: Long): String {
    return when {
        // Equal x and y radii print in the circular form with a single value.
        cornerRadiusX(packedValue) == cornerRadiusY(packedValue) -> "CornerRadius.circular(${FloatFormat.format(cornerRadiusX(packedValue))})"
        else -> "CornerRadius.elliptical(${FloatFormat.format(cornerRadiusX(packedValue))}, ${FloatFormat.format(cornerRadiusY(packedValue))})"
    }
}
