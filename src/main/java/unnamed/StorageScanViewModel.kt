package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job

class StorageScanViewModel(
    activityViewModel: ActivityViewModel,
    args: ScreenArgs
) : BaseViewModel(activityViewModel) {

    init {
        attach(args)
    }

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
         * The hash follows the list contents; changing dataset while it is held in a hash set or
         * map breaks lookup.
         */
        override fun hashCode(): Int = (dataset.hashCode() * 31) + titleRes

        override fun toString(): String =
            "PendingCategoryNavigation(dataset=$dataset, titleRes=$titleRes)"
    }

    var pendingScan: CleanExitReason? = null
    var scanInProgress = false
    var scanStep = 0
    var pendingNavigation: PendingCategoryNavigation? = null

    val selectedCount = MutableLiveValue(0)
    val selectedCountLive: MutableLiveValue<Int> = selectedCount

    val totalCount = MutableLiveValue(0)
    val totalCountLive: MutableLiveValue<Int> = totalCount

    val selectedSize = MutableLiveValue(0L)
    val selectedSizeLive: MutableLiveValue<Long> = selectedSize

    val hasSelection = MutableLiveValue(false)
    val hasSelectionLive: MutableLiveValue<Boolean> = hasSelection

    val files = MutableLiveValue<List<ConfigEntry>>(ArrayList())
    val filesLive: MutableLiveValue<List<ConfigEntry>> = files

    var startedAt = 0L
    var elapsedMs = 0L
    var isPaused = false
    var scanJob: Job? = null
    var scannedFiles: List<ConfigEntry> = arrayListOf()
    var currentPage = 1
    val scanController = CleanState(ViewModelScopes.scopeOf(this))

    override fun onCleared() {
        scanJob?.cancel()
        scanController.clear()
    }

    fun hasStoragePermission(): Boolean {
        // If the app context cannot be obtained, permission is reported as missing.
        val context = try {
            App.appContext()
        } catch (e: Exception) {
            null
        } ?: return false

        return when {
            // From Android 11, only all-files access counts; the read and write permissions are
            // not checked.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Environment.isExternalStorageManager()
            else -> {
                val readPermission = ResourcesCompatHelper.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                val writePermission = ResourcesCompatHelper.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // Both read and write must be granted.
                readPermission == PackageManager.PERMISSION_GRANTED &&
                    writePermission == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * Walks the tree depth first, checking for cancellation at each node. A nonexistent path
     * reports length 0 and is never added.
     */
    suspend fun collectLargeFiles(root: File): ArrayList<ConfigEntry> {
        CoroutineUtils.ensureActive(coroutineContext)
        val results = ArrayList<ConfigEntry>()
        if (!root.isDirectory) {
            if (root.length() >= MIN_FILE_SIZE) {
                results.add(ConfigEntry(root.name, root.path, root.length()))
            }
            return results
        }

        // listFiles gives null for unreadable directories or I/O errors; such a directory
        // contributes nothing.
        val children = root.listFiles() ?: return results
        for (child in children) {
            CoroutineUtils.ensureActive(coroutineContext)
            results += collectLargeFiles(child)
        }
        return results
    }

    @Synchronized
    fun updateCounters() {
        selectedCount.value = 0
        totalCount.value = scannedFiles.size
        selectedSize.value = 0L
        val snapshot = CollectionUtils.toList(scannedFiles)
        for (file in snapshot) {
            // Null entries are skipped; only enabled ones count as selected.
            if (file?.enabled == true) {
                selectedCount.value = selectedCount.value!! + 1
            }
        }
        for (file in snapshot) {
            if (file != null) {
                selectedSize.value = selectedSize.value!! + file.timestamp
            }
        }
    }

    companion object {
        /**
         * In bytes: 9,000,000 is about 8.6 MiB.
         */
        private const val MIN_FILE_SIZE = 9000000L

        /**
         * True only if l matches both scanId and the controller's activeId and the controller is
         * in PROGRESS; an older id fails.
         */
        fun isCurrentScan(
            ab: StorageScanViewModel,
            l: Long
        ): Boolean {
            val s = ab.scanController
            return ab.scanId == l &&
                s.activeId == l &&
                s.state.value == CleanState.ProcessState.PROGRESS
        }
    }

    var lastResults: List<ConfigEntry> = emptyList()
    val lock = Any()

    /**
     * Volatile so a write is seen by threads that read it without the lock; it holds -1 until set.
     */
    @Volatile
    var scanId: Long = -1
    val pendingFiles = ArrayList<ConfigEntry>()
}
