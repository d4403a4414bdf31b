/*
 * Finds and removes leftover system files. FolderScan walks a folder on the IO dispatcher and
 * sorts each file by the first SystemFileKind whose pattern matches its name. SelectableItem holds
 * one group for the list, FileAccessChecker tells whether a file can be removed, and
 * SystemFilesRemover deletes through ThemeHelper.deleteFiles.
 */
package unnamed

import android.content.Context
import android.os.Environment
import com.zenbevex.superapp.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The folders the scans walk. */
enum class ScanPath {
    SYSTEM_FILES_PATH;

    /**
     * Read from external storage on every access.
     */
    val path: String get() = Environment.getExternalStorageDirectory().path
}

/** The kinds of system leftovers that system cleaning groups: title, icon, and the file names they match. */
enum class SystemFileKind(val titleRes: Int, val iconRes: Int, private val pattern: Regex) {
    LOGS(R.string.system_logs, R.drawable.log_file_icon, Regex(".+\\.log(\\.\\d+)?", RegexOption.IGNORE_CASE)),
    TEMP_FILES(R.string.system_temp_files, R.drawable.temp_file_icon, Regex(".+\\.(tmp|temp)|~.+", RegexOption.IGNORE_CASE)),
    CRASH_REPORTS(R.string.system_crash_reports, R.drawable.system_crash_file_icon, Regex("tombstone.*|.+\\.dmp|anr.*\\.txt|traces\\.txt", RegexOption.IGNORE_CASE)),
    OS_FILES(R.string.system_os_files, R.drawable.macos_file_icon, Regex("\\.DS_Store|\\._.+|Thumbs\\.db|desktop\\.ini", RegexOption.IGNORE_CASE));

    /**
     * Matches the whole name: "app.log.3" is a log, while "app.log.bak" matches no kind.
     */
    fun matches(name: String) = pattern.matches(name)
}

/** Walks [folder] and groups the files that a [SystemFileKind] matches: kind name → paths. */
class FolderScan(private val folder: File) {
    suspend fun scan(): Map<String, Set<String>> = withContext(Dispatchers.IO) {
        val groups = LinkedHashMap<String, MutableSet<String>>()
        folder.walkTopDown().filter { it.isFile }.forEach { file ->
            SystemFileKind.values().firstOrNull { it.matches(file.name) }?.let {
                // Keys are enum names. Insertion-ordered maps and sets keep the order in which
                // files were found and drop duplicate paths.
                groups.getOrPut(it.name) { LinkedHashSet() }.add(file.path)
            }
        }
        groups
    }
}

/** One group of the system cleaning list: its files, their size in bytes, and whether it is selected. */
class SelectableItem(@JvmField val kind: SystemFileKind, @JvmField val paths: MutableList<String>, @JvmField var size: Long) {
    /**
     * New groups start selected.
     */
    @JvmField
    var selected = true
}

/** Whether a file can be removed (0), is already gone (1), or is out of reach (2). */
object FileAccessChecker {
    enum class Access { AVAILABLE, MISSING, DENIED }

    fun check(source: FileRef, context: Context): Access {
        val file = File(source.path())
        return when {
            !file.exists() -> Access.MISSING
            // Removing a file needs a writable parent folder. An existing directory always counts
            // as DENIED.
            file.isFile && file.parentFile?.canWrite() == true -> Access.AVAILABLE
            else -> Access.DENIED
        }
    }
}

/** Removes system files the way the user's delete setting says (trash or for good). */
object SystemFilesRemover {
    /** The removed files, and the paths that were found already gone. */
    class Result(@JvmField val items: List<ItemEvent>, @JvmField val handledPaths: Set<String>)

    suspend fun remove(context: Context, items: List<ItemEvent>): Result {
        val removed = ArrayList<ItemEvent>()
        val gone = HashSet<String>()
        ThemeHelper.deleteFiles(items, context, null, false) { deleted, result ->
            removed.addAll(deleted)
            gone.addAll(result.keys)
        }
        return Result(removed, gone)
    }
}
