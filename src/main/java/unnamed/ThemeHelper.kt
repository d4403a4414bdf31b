/*
 * Manages a trash folder under the app's files directory, plus a JSON index of what was moved
 * there, kept in INTERNAL_PREFERENCES under TRASH_BIN_ITEMS. deleteFiles either moves each file
 * into the folder and appends an index entry, or deletes the file outright. trashBinFiles, restore
 * and deleteFromTrash then read entries, move them back or erase them, matching by trash path.
 * Every read-modify-write of the index holds lock, so concurrent deletes and trash operations
 * don't lose entries. getTrashInfo and clearedInfo turn the stored totals into display strings.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * The app's trash bin and its delete-mode setting. Deleted files either move into the trash folder
 * (kept [AUTO_DELETE_DAYS] days, with their original path, so they can be restored) or are removed
 * at once, as the setting says.
 */
object ThemeHelper {
    enum class DeleteMode { MoveToTrash, DeletePermanently }

    /** What one batch of deleteFiles left behind: keys of items that were already gone. */
    class BatchResult(@JvmField val keys: Set<String>)

    /** Sizes are split into number and unit, e.g. "1.3" and "MB". */
    class TrashInfo(
        @JvmField val trashSize: String,
        @JvmField val trashUnit: String,
        @JvmField val autoDeleteDays: Int,
        @JvmField val isWarning: Boolean,
        @JvmField val removedSize: String,
        @JvmField val removedUnit: String,
    )

    /** The bytes freed by all cleanings: [amountText] in MB ("12.7"), [displayText] formatted. */
    class ClearedInfo(@JvmField val amountText: String, @JvmField val displayText: String)

    /**
     * name and origin are the file's name and path before deletion, path is its location inside
     * the trash folder, size is the byte count given by the caller, and time is the millis when
     * the file was trashed.
     */
    private class Entry(val name: String, val origin: String, val path: String, val size: Long, val time: Long)

    const val AUTO_DELETE_DAYS = 14
    private const val DAY_MS = 86_400_000L
    private const val BATCH = 50
    private const val PREFS = "INTERNAL_PREFERENCES"
    /**
     * A stored true means DeletePermanently; a missing value reads as MoveToTrash.
     */
    private const val MODE_KEY = "TRASH_DELETE_PERMANENTLY"
    private const val INDEX_KEY = "TRASH_BIN_ITEMS"
    private const val REMOVED_KEY = "TRASH_TOTAL_REMOVED"
    private val gson = Gson()
    private val lock = Any()

    @JvmStatic
    fun getDeleteMode(context: Context): DeleteMode =
        if (context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(MODE_KEY, false)) DeleteMode.DeletePermanently
        else DeleteMode.MoveToTrash

    @JvmStatic
    fun setDeleteMode(context: Context, mode: DeleteMode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(MODE_KEY, mode == DeleteMode.DeletePermanently).apply()
    }

    private fun trashDir(context: Context) = File(context.filesDir, "trash")

    private fun load(context: Context): MutableList<Entry> {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(INDEX_KEY, "") ?: ""
        // A missing or empty index reads as an empty list; otherwise Gson rebuilds the Entry list
        // from the stored JSON array.
        if (json.isEmpty()) return ArrayList()
        return gson.fromJson(json, object : TypeToken<MutableList<Entry>>() {}.type)
    }

    private fun save(context: Context, entries: List<Entry>) {
        // commit writes synchronously, so the index is stored before the caller releases lock.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(INDEX_KEY, gson.toJson(entries)).commit()
    }

    private fun move(from: File, to: File): Boolean {
        to.parentFile?.mkdirs()
        // rename is tried first; when it fails, the tree is copied with overwrite and the source
        // is deleted, and success needs both steps.
        if (from.renameTo(to)) return true
        return from.copyRecursively(to, overwrite = true) && from.deleteRecursively()
    }

    /**
     * Deletes [items] in batches, to the trash or permanently ([permanently] or the setting), and
     * reports each batch on the main thread with the items that were deleted.
     */
    suspend fun deleteFiles(
        items: List<ItemEvent>,
        context: Context,
        state: CleanState?,
        permanently: Boolean,
        onBatch: (List<ItemEvent>, BatchResult) -> Unit,
    ) {
        // The trash is used only when the caller didn't ask for permanent removal and the setting
        // is MoveToTrash.
        val toTrash = !permanently && getDeleteMode(context) == DeleteMode.MoveToTrash
        // Batches of 50: 120 items give batches of 50, 50 and 20, and three onBatch calls.
        for (batch in items.chunked(BATCH)) {
            val deleted = ArrayList<ItemEvent>()
            val gone = HashSet<String>()
            withContext(Dispatchers.IO) {
                for (item in batch) {
                    val file = File(item.file.path())
                    // A file that is already missing goes into gone by its key; it is neither
                    // counted as deleted nor retried.
                    if (!file.exists()) {
                        gone.add(item.file.key())
                        continue
                    }
                    val ok = if (toTrash) {
                        // The nanoTime prefix keeps two files with the same name from colliding in
                        // the flat trash folder.
                        val target = File(trashDir(context), "${System.nanoTime()}_${file.name}")
                        // Because of &&, the index entry is written only after a successful move;
                        // lock makes load, add and save one step against other users of the index.
                        move(file, target) && synchronized(lock) {
                            val entries = load(context)
                            entries.add(Entry(file.name, file.path, target.path, item.size, System.currentTimeMillis()))
                            save(context, entries)
                            true
                        }
                    } else {
                        file.deleteRecursively()
                    }
                    if (ok) deleted.add(item)
                }
            }
            // onBatch runs on the main thread after the batch's IO has finished, once per batch,
            // even when nothing was deleted.
            withContext(Dispatchers.Main) { onBatch(deleted, BatchResult(gone)) }
        }
    }

    /** The items in the trash, newest first; [purge] first removes those older than 14 days. */
    @JvmStatic
    fun trashBinFiles(context: Context, purge: Boolean): List<ItemEvent> = synchronized(lock) {
        var entries = load(context)
        if (purge) {
            // 14 days back: now minus 14 × 86 400 000 = 1 209 600 000 ms.
            val limit = System.currentTimeMillis() - AUTO_DELETE_DAYS * DAY_MS
            // Entries whose trash file is already gone are dropped along with the expired ones.
            val (old, kept) = entries.partition { it.time < limit || !File(it.path).exists() }
            if (old.isNotEmpty()) {
                old.forEach { File(it.path).deleteRecursively() }
                // The index is rewritten only when something was dropped.
                save(context, kept)
                entries = kept.toMutableList()
            }
        }
        entries.sortedByDescending { it.time }.map { ItemEvent(it.name, FileRef(it.path), it.size, it.time, it.origin) }
    }

    /** Moves trashed items back to the paths they came from. */
    @JvmStatic
    fun restore(context: Context, items: List<ItemEvent>) = synchronized(lock) {
        val keys = items.mapTo(HashSet()) { it.file.key() }
        val entries = load(context)
        // Matching compares file.key() with each entry's trash path. An entry whose move back
        // fails stays in the index, so it can be tried again.
        val restored = entries.filter { it.path in keys && move(File(it.path), File(it.origin)) }
        entries.removeAll(restored)
        save(context, entries)
    }

    /** Removes trashed items for good; their size adds to the "total removed" figure. */
    @JvmStatic
    fun deleteFromTrash(context: Context, items: List<ItemEvent>): Long = synchronized(lock) {
        val keys = items.mapTo(HashSet()) { it.file.key() }
        val entries = load(context)
        // An entry counts as removed when the deletion succeeds or the file is already absent, so
        // a stale entry still leaves the index.
        val removed = entries.filter { it.path in keys && File(it.path).let { f -> f.deleteRecursively() || !f.exists() } }
        entries.removeAll(removed)
        save(context, entries)
        val bytes = removed.sumOf { it.size }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // The running total of removed bytes only grows; it feeds removedSize in getTrashInfo.
        prefs.edit().putLong(REMOVED_KEY, prefs.getLong(REMOVED_KEY, 0L) + bytes).apply()
        bytes
    }

    @JvmStatic
    fun getTrashInfo(context: Context): TrashInfo {
        // Reading with purge drops expired items first, so the oldest remaining item decides the
        // days left.
        val items = trashBinFiles(context, true)
        val oldest = items.minOfOrNull { it.timestamp }
        val days = if (oldest == null) AUTO_DELETE_DAYS
        else (AUTO_DELETE_DAYS - (System.currentTimeMillis() - oldest) / DAY_MS).toInt().coerceAtLeast(0)
        val size = SizeFormatter.format(items.sumOf { it.size }).split(" ")
        val removed = SizeFormatter.format(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(REMOVED_KEY, 0L)).split(" ")
        // The warning is raised only when the trash isn't empty and at most one day is left.
        return TrashInfo(size[0], size[1], days, items.isNotEmpty() && days <= 1, removed[0], removed[1])
    }

    @JvmStatic
    fun clearedInfo(@Suppress("UNUSED_PARAMETER") context: Context): ClearedInfo {
        val bytes = CleanStats.totalCleanedBytes
        // Locale.US keeps the decimal point, so 12 700 000 bytes give 12.7.
        return ClearedInfo(String.format(Locale.US, "%.1f", bytes / 1_000_000.0), SizeFormatter.format(bytes))
    }
}
