/*
 * Plain data types for junk cleaning, plus a stored running total. LocalFile and FileRef wrap
 * paths, ItemEvent and SearchItem each carry one row, and CleanStats keeps the freed-byte count in
 * shared preferences.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.zenbevex.superapp.presentation.app.App
import java.io.File

/** A file or folder of shared storage; [parent] is the folder it was found under, if known. */
class LocalFile(@JvmField val parent: LocalFile?, @JvmField val file: File) {
    fun path(): String = file.path
    fun getUri(): Uri = Uri.fromFile(file)
}

/** A file reference that cleaning jobs hand to the trash: the key is the path. */
open class FileRef(private val filePath: String) {
    fun path(): String = filePath
    fun name(): String = File(filePath).name
    /**
     * Keys compare by the exact path string, so two spellings of the same file give two different
     * keys.
     */
    fun key(): String = filePath

    /**
     * Source copies the LocalFile's path, so its key equals that file's path.
     */
    class Source(file: LocalFile) : FileRef(file.path())
}

/** One file to delete or one item of the trash: name, file, size in bytes, time, who sent it. */
class ItemEvent(
    @JvmField val name: String,
    @JvmField val file: FileRef,
    @JvmField val size: Long,
    @JvmField val timestamp: Long,
    @JvmField val category: Any? = null,
)

/** One junk entry: [count] entries inside it (1 for a file), [size] in bytes. */
class SearchItem(
    @JvmField val name: String,
    @JvmField val location: LocalFile,
    @JvmField val count: Int,
    @JvmField val size: Long,
    @JvmField var isSelected: Boolean = false,
)

/** Bytes freed by all cleanings, kept in INTERNAL_PREFERENCES. */
object CleanStats {
    /**
     * Reads 0 until something is stored. The setter uses apply(), so the new total is visible at
     * once but written to disk in the background.
     */
    @JvmStatic
    var totalCleanedBytes: Long
        get() = App.getAppContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong("TOTAL_CLEANED_BYTES", 0L)
        set(value) {
            App.getAppContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("TOTAL_CLEANED_BYTES", value).apply()
        }
}
