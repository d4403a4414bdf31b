/*
 * Sentinels for no flags and no size; the size packs two NaN floats.
 */
package unnamed

object UnspecifiedSizes {

    @JvmField
    val unspecifiedFlags: Int = 0

    @JvmField
    val unspecifiedSize: Long = packFloats(Float.NaN, Float.NaN)
}
