/*
 * Finds screenshots through MediaStore, keeps the screen's list and selection, and deletes the
 * selection. loadScreenshots fills screenShots under lock and raises allowAds. submitItems puts a
 * list on show in items and recomputes the counts, and deleteSelected removes deleted files from
 * both lists in its completion callback. The LiveData fields are written with setValue, so callers
 * must be on the main thread.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One screenshot: its file path, size in bytes and whether it is selected. */
class ScreenshotItem(@JvmField val path: String, @JvmField val size: Long, @JvmField var selected: Boolean = false)

/**
 * The screenshots screen's state: the screenshots found in MediaStore (images in a Screenshots
 * folder), the list on show and its selection.
 */
class ScreenShotsViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {

    /**
     * The list on show; the fragment observes it for the grid, and the selection flags live on its
     * items.
     */
    @JvmField
    val items = MutableLiveData<List<ScreenshotItem>>(emptyList())

    /**
     * Size of the list last passed to submitItems.
     */
    @JvmField
    val itemCount = MutableLiveData(0)

    @JvmField
    val selectedCount = MutableLiveData(0)

    @JvmField
    val selectionState = MutableLiveData(false)

    /** True once a load has finished, so the progress animation may speed up for the ad. */
    @JvmField
    val allowAds = MutableLiveData(false)

    @JvmField
    var selectionMode = false

    /**
     * Guards screenShots, which is rewritten after a load and trimmed after a delete.
     */
    @JvmField
    val lock = Any()

    /** What the last load found, newest first. */
    @JvmField
    val screenShots = ArrayList<ScreenshotItem>()

    @Volatile
    private var loading = false

    fun isLoading() = loading

    fun hasAccess(): Boolean {
        val context = App.getAppContext()
        // On API 30 and later this needs all-files access; earlier versions need
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /** Without access the screen shows its "no screenshots" state and asks for access. */
    fun hasScreenshots() = hasAccess()

    fun submitItems(list: List<ScreenshotItem>) {
        items.value = list
        itemCount.value = list.size
        // Counts are recomputed from the flags on the new items, so items passed in already
        // selected stay counted.
        updateSelection()
    }

    fun updateSelection() {
        // Counts the flags on every call rather than tracking changes, so the count stays right
        // however the flags were set.
        selectedCount.value = items.value.orEmpty().count { it.selected }
    }

    fun resetSelection() {
        items.value.orEmpty().forEach { it.selected = false }
        selectedCount.value = 0
    }

    /** Reads the screenshots from MediaStore into [screenShots]; files that are gone are skipped. */
    suspend fun loadScreenshots(context: Context) {
        loading = true
        val found = ArrayList<ScreenshotItem>()
        // Without access the query is skipped and screenShots ends up empty.
        if (hasAccess()) withContext(Dispatchers.IO) {
            // The LIKE pattern matches any path with a Screenshots folder, such as
            // /storage/emulated/0/Pictures/Screenshots/a.png, and rows come newest first.
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE),
                "${MediaStore.Images.Media.DATA} LIKE ?",
                arrayOf("%/Screenshots/%"),
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Columns follow the projection, with 0 the file path and 1 the size in bytes;
                    // rows with no path, or whose file is gone, are left out.
                    val path = cursor.getString(0) ?: continue
                    if (File(path).exists()) found += ScreenshotItem(path, cursor.getLong(1))
                }
            }
        }
        // The list is swapped in one locked step, so a reader holding lock never sees it half
        // filled.
        synchronized(lock) {
            screenShots.clear()
            screenShots.addAll(found)
        }
        loading = false
        // Runs back on the caller's dispatcher after withContext, and setValue needs that to be
        // the main thread.
        allowAds.value = true
    }

    /** Deletes the selected screenshots (to the trash or for good, as the setting says). */
    suspend fun deleteSelected(context: Context) {
        val selected = items.value.orEmpty().filter { it.selected }
        // Each event carries the file's name, a reference to it, its size, the current time and
        // the SCREENSHOTS function.
        val events = selected.map { ItemEvent(File(it.path).name, FileRef(it.path), it.size, System.currentTimeMillis(), FunctionConfig.SCREENSHOTS) }
        ThemeHelper.deleteFiles(events, context, null, false) { deleted, _ ->
            val paths = deleted.mapTo(HashSet()) { it.file.path() }
            synchronized(lock) { screenShots.removeAll { it.path in paths } }
            // submitItems also recomputes itemCount and selectedCount for the shorter list.
            submitItems(items.value.orEmpty().filter { it.path !in paths })
        }
    }
}
