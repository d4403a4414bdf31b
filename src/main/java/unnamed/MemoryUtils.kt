/*
 * Reads partition sizes through StatFs and turns the data partition's capacity into a marketed
 * size by doubling up from 8 GB until the raw size fits.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.os.StatFs

/** Storage figures for memory analysis. Sizes are in bytes; GB are decimal (10^9 B). */
object MemoryUtils {

    /** Capacity of the data partition. */
    fun getTotalDataSize(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    /** Free bytes of the data partition. */
    fun getDebugReservedSize(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    /** The device's nominal storage: the data partition rounded up to a standard size, e.g. 119 GB gives 128 GB. */
    fun getTotalStorageSize(): Long {
        // Integer division drops the fraction, e.g. 119 800 000 000 bytes gives 119.
        val rawGb = getTotalDataSize() / 1_000_000_000L
        // For 119 the buckets are 8, 16, 32, 64, 128; the first one of at least 119 is 128,
        // returned as 128 000 000 000 bytes.
        return getRoundedStorageSize(rawGb, getSizeBuckets(rawGb)) * 1_000_000_000L
    }

    /** Roots of the removable volumes (the app's external dirs after the primary one, cut at /Android). */
    fun getExternalPaths(context: Context): List<String> =
        context.getExternalFilesDirs(null).drop(1).filterNotNull().map { it.path.substringBefore("/Android/") }

    /**
     * StatFs reads the file system that holds path, so any directory on a volume gives that whole
     * volume's figures.
     */
    fun getTotalPathSize(context: Context, path: String): Long = StatFs(path).totalBytes

    fun getFreePathSize(context: Context, path: String): Long = StatFs(path).availableBytes

    /** Standard sizes in GB (8, 16, 32 ...) up to the first one that holds [rawGb]. */
    fun getSizeBuckets(rawGb: Long): List<Long> {
        // The list always starts with 8, so it is never empty and last() in getRoundedStorageSize
        // cannot fail; any rawGb up to 8 gives just [8].
        val buckets = ArrayList<Long>()
        var size = 8L
        buckets.add(size)
        // Doubling stops at the first size not below rawGb, so that size is always the list's last
        // entry and the one getRoundedStorageSize picks.
        while (size < rawGb) {
            size *= 2
            buckets.add(size)
        }
        return buckets
    }

    /** The smallest of [boundaries] that holds [rawGb]; the largest one if none does. */
    fun getRoundedStorageSize(rawGb: Long, boundaries: List<Long>): Long =
        boundaries.firstOrNull { it >= rawGb } ?: boundaries.last()
}
