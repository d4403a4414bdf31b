/*
 * Backs a big-files screen. It checks storage access, walks a directory tree for files of at least
 * 9,000,000 bytes, and keeps LiveData counters of how many scanned entries are enabled and their
 * total size. Each scan is tagged with scanId, so results from an older launch can be spotted
 * through isCurrentScan or the guard in fillDataset. onCleared cancels both the scan job and the
 * clean controller when the view model goes away.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenbevex.superapp.presentation.fragments.big_files.fillDataset
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

class StorageScanViewModel(
    activityViewModel: ActivityViewModel
) : BaseViewModel(activityViewModel) {

    /**
     * Equality compares the dataset list contents and titleRes, so two instances built from equal
     * data count as the same pending navigation.
     */
    class PendingCategoryNavigation(
        @JvmField val dataset: ArrayList<ConfigEntry>,
        val titleRes: Int
    ) {
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is PendingCategoryNavigation -> false
            dataset != other.dataset -> false
            else -> titleRes == other.titleRes
        }

        /**
         * Uses the usual 31 multiplier, so objects that are equal under equals also get equal
         * hashes.
         */
        override fun hashCode(): Int = (dataset.hashCode() * 31) + titleRes

        override fun toString(): String =
            "PendingCategoryNavigation(dataset=$dataset, titleRes=$titleRes)"
    }

    @JvmField
    var pendingScan: CleanExitReason? = null
    @JvmField
    var scanFailed = false
    var scanStep = 0
    @JvmField
    var pendingNavigation: PendingCategoryNavigation? = null

    val selectedCount = MutableLiveData(0)
    /**
     * Both names point to the same LiveData instance, so observers of either one see the same
     * updates.
     */
    @JvmField
    val selectedCountLive: MutableLiveData<Int> = selectedCount

    val totalCount = MutableLiveData(0)
    val totalCountLive: MutableLiveData<Int> = totalCount

    val selectedSize = MutableLiveData(0L)
    val selectedSizeLive: MutableLiveData<Long> = selectedSize

    val hasSelection = MutableLiveData(false)
    @JvmField
    val hasSelectionLive: MutableLiveData<Boolean> = hasSelection

    val files = MutableLiveData<List<ConfigEntry>>(ArrayList())
    @JvmField
    val filesLive: MutableLiveData<List<ConfigEntry>> = files

    var startedAt = 0L
    var elapsedMs = 0L
    @JvmField
    var scanCompleted = false
    @JvmField
    var scanJob: Job? = null
    var scannedFiles: MutableList<ConfigEntry> = arrayListOf()
    @JvmField
    var currentPage = 1
    @JvmField
    val scanController = CleanState(viewModelScope)

    override fun onCleared() {
        scanJob?.cancel()
        scanController.cancel()
    }

    /**
     * Returns false when the app context cannot be obtained, whether the call throws or returns
     * null.
     */
    fun hasStoragePermission(): Boolean {
        val context = try {
            App.getAppContext()
        } catch (e: Exception) {
            null
        } ?: return false

        return when {
            // On Android 11 and later, all-files access is required. Earlier versions need both
            // the read and the write runtime permission granted.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Environment.isExternalStorageManager()
            else -> {
                val readPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                val writePermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                readPermission == PackageManager.PERMISSION_GRANTED &&
                    writePermission == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * Walks the tree depth first and merges each child's results into one list. Cancellation is
     * checked on each call and for each child, so cancelling the calling job stops the walk with a
     * CancellationException.
     */
    suspend fun collectLargeFiles(root: File): ArrayList<ConfigEntry> {
        coroutineContext.ensureActive()
        val results = ArrayList<ConfigEntry>()
        if (!root.isDirectory) {
            // Any non-directory path is measured; one of 9,000,000 bytes or more is kept, while
            // 8,999,999 bytes is dropped.
            if (root.length() >= MIN_FILE_SIZE) {
                results.add(ConfigEntry(root.name, root.path, root.length()))
            }
            return results
        }

        // listFiles returns null when the directory cannot be read, and then that directory adds
        // nothing.
        val children = root.listFiles() ?: return results
        for (child in children) {
            coroutineContext.ensureActive()
            results += collectLargeFiles(child)
        }
        return results
    }

    /**
     * Locks on the view model instance, resets every counter, then recounts from a copy of
     * scannedFiles. For example, two enabled entries with timestamps 10 and 20 give a
     * selectedCount of 2 and a selectedSize of 30. Assigning LiveData.value must happen on the
     * main thread.
     */
    @Synchronized
    fun updateCounters() {
        selectedCount.value = 0
        totalCount.value = scannedFiles.size
        selectedSize.value = 0L
        val snapshot = scannedFiles.toList()
        for (file in snapshot) {
            if (file?.enabled == true) {
                selectedCount.value = selectedCount.value!! + 1
            }
        }
        for (file in snapshot) {
            if (file?.enabled == true) {
                // Adds each enabled entry's timestamp field, counting null as 0.
                selectedSize.value = selectedSize.value!! + (file.timestamp ?: 0L)
            }
        }
    }

    companion object {
        private const val MIN_FILE_SIZE = 9000000L

        /**
         * True only when l matches scanId and the controller's generation, and the controller's
         * status is PROGRESS.
         */
        fun isCurrentScan(
            ab: StorageScanViewModel,
            l: Long
        ): Boolean {
            val s = ab.scanController
            return ab.scanId == l &&
                s.generation == l &&
                s.status.value == CleanState.ProcessState.PROGRESS
        }
    }

    @JvmField
    var lastResults: List<ConfigEntry> = emptyList()
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var scanId: Long = -1
    @JvmField
    val pendingFiles = ArrayList<ConfigEntry>()

    /** Files and bytes removed by the current clean. */
    @JvmField
    var cleanedCount = 0L
    @JvmField
    var cleanedSize = 0L

    /**
     * Scans external storage for big files into [files] (trusted paths left out, largest first),
     * unless a newer scan [launchId] has started meanwhile.
     */
    suspend fun fillDataset(launchId: Long, gson: Gson, context: Context) = coroutineScope {
        // The inner call goes to the imported top-level fillDataset, which takes the view model
        // first, not to this member. The id is compared only once, before the scan starts.
        if (scanId == launchId) fillDataset(this@StorageScanViewModel, context, gson)
    }
}
