/*
 * Reads sizes through StatFs, building a new one on each call. Values are current every time, but
 * each call costs a system query.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.os.StatFs
import java.io.File

/** Sizes of the internal storage and of removable cards, in bytes. */
object StorageUtils {
    fun internalTotalBytes(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    /**
     * availableBytes counts what apps can use, which can be less than the free blocks.
     */
    fun internalFreeBytes(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    /** The base the used share is counted against: the whole internal storage. */
    fun internalBaseBytes(): Long = internalTotalBytes()

    /** The roots of the removable cards that are mounted. */
    fun sdCardPaths(context: Context): List<String> =
        context.getExternalFilesDirs(null).drop(1).filterNotNull()
            .filter { Environment.getExternalStorageState(it) == Environment.MEDIA_MOUNTED && Environment.isExternalStorageRemovable(it) }
            .map { it.path }

    fun totalBytes(context: Context, path: String): Long = StatFs(File(path).path).totalBytes

    fun freeBytes(context: Context, path: String): Long = StatFs(File(path).path).availableBytes
}
