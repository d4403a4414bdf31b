/*
 * Holds one shared log tag, built once by q44.g.
 */
package unnamed

object LogTags {
    @JvmField
    val TAG: String = q44.g("StorageNotLowTracker")
}
