/*
 * Backs the memory-analysis screen: first the storage sections, then a file browser whose current
 * folder's entries replace the rows in sectionsData. Opening a folder remembers it, lists it and
 * resets the selected count. Toggling a row flips it and recounts. Deleting re-emits the
 * remembered folder through openFileEvents so the screen opens it again. finishLoading records
 * whether storage access was held at that moment.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Memory analysis: the storage sections (filled by fillDataset) and the file browser below them.
 * [sectionsData] holds the rows on show: the sections, or the entries of the folder last opened.
 */
class MemoryAnalysisViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {

    val openFileEvents = MutableLiveData<MemoryFileItem>()
    val dismissEvents = MutableLiveData<CleanExitReason>()
    var dataLoaded = false

    val path = MutableLiveData<String>()
    val sections = ArrayList<MemorySection>()
    val sectionsData = MutableLiveData<List<MemoryListItem>>()
    val datasetLock = Any()

    @Volatile
    var isFillingDataset = false
    val isLoading = MutableLiveData(false)

    private val selected = MutableStateFlow(0)
    val selectedCount: Flow<Int> = selected

    private var currentFolder: MemoryFileItem? = null
    private var finished = false

    /**
     * Below Android 11, only the read permission is checked here.
     */
    fun hasStorageAccess(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else App.getAppContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * Only regular files count, recursively. A folder holding 10- and 20-byte files plus an empty
     * subfolder gives 30; a single file gives its own length.
     */
    fun getFileSize(file: File): Long = file.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** Bytes of the installed apps' packages. */
    fun getAppsSpace(context: Context): Long =
        context.packageManager.getInstalledApplications(0).sumOf { info -> info.sourceDir?.let { File(it).length() } ?: 0L }

    /** The path line shows the main storage again and the selection is counted anew. */
    fun refreshSummary() {
        path.value = Environment.getExternalStorageDirectory().path
        refreshSections()
    }

    /** Counts the selected rows on show. */
    fun refreshSections() {
        // No list yet counts as 0.
        selected.value = sectionsData.value?.count { it.selected } ?: 0
    }

    fun toggleSelection(item: MemoryListItem) {
        item.selected = !item.selected
        refreshSections()
    }

    /** Lists the folder's entries, folders first, each by name; runs off the main thread. */
    fun openFolder(item: MemoryFileItem) {
        currentFolder = item
        // An unreadable folder lists as empty. Folders sort before files, then names ignore case,
        // so a folder c with files b.txt and A.txt comes out c, A.txt, b.txt. Each entry's action
        // toggles itself through toggleSelection, which keeps the count current.
        val entries = item.file.listFiles().orEmpty()
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            .map { file -> MemoryFileItem(file).also { entry -> entry.handleAction = { toggleSelection(entry) } } }
        path.postValue(item.file.path)
        sectionsData.postValue(entries)
        // Set directly, while the two posts above land later on the main thread.
        selected.value = 0
    }

    fun openFile(file: File) {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val context = App.getAppContext()
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        // The read grant lets the chosen app open the content URI.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Deletes the row's file or folder and lists its folder again. */
    fun deleteItem(item: MemoryFileItem) {
        item.file.deleteRecursively()
        // Nothing is re-listed when no folder has been opened.
        currentFolder?.let { openFileEvents.value = it }
    }

    fun deleteSelected() {
        // Only selected file rows are deleted; section rows are skipped.
        sectionsData.value.orEmpty().filter { it.selected && it is MemoryFileItem }
            .forEach { (it as MemoryFileItem).file.deleteRecursively() }
        currentFolder?.let { openFileEvents.value = it }
    }

    /** Next / Finish: the screen reports that the user goes on, and leaves. */
    fun onActionClick() {
        dismissEvents.value = CleanExitReason.CONTINUE_BUTTON
        navigateBack()
    }

    fun finishLoading() {
        // Access granted later does not change this until finishLoading runs again.
        finished = hasStorageAccess()
    }

    /** False when the analysis ran without storage access. */
    fun isFinished(): Boolean = finished
}
