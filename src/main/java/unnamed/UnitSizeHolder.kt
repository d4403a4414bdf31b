/*
 * Holds one shared FloatSize built from 1f and 1f, for reuse by callers.
 */
package unnamed

object UnitSizeHolder {

    @JvmField
    val UNIT_SIZE = FloatSize(1f, 1f)
}
