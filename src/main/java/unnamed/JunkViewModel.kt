/*
 * Holds the junk screen's state and runs its scan. startJunkScan walks shared storage, turns each
 * distinct found path into a SearchItem and drops trusted entries. It posts the list only while
 * its generation still matches processor.generation and no cancel was flagged. The selection
 * LiveData are recomputed from items on demand, and the remaining fields carry the clean totals.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.presentation.app.App
import kotlinx.coroutines.Job
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/** The junk screen's state: the process controller, the found items and the clean totals. */
class JunkViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    @JvmField
    val processor = CleanState(viewModelScope)

    @JvmField
    val items = MutableLiveData<MutableList<SearchItem>>(ArrayList())

    /** 0 without a selection, 1 while items are selected. */
    @JvmField
    val mode = MutableLiveData(0)

    @JvmField
    val selectedCount = MutableLiveData(0)

    /** The freed bytes, posted after each cleaned batch. */
    @JvmField
    val exitLive = MutableLiveData(0L)

    @JvmField
    var exitReason: CleanExitReason? = null
    @JvmField
    var scanFinished = false
    @JvmField
    var scanFailed = false
    @JvmField
    var freedBytes = 0L
    @JvmField
    var deletedCount = 0L
    @JvmField
    var pending: List<SearchItem> = emptyList()
    @JvmField
    var scanJob: Job? = null
    @JvmField
    @Volatile
    var scanCancelled = false
    @JvmField
    var scanStartProgress = 0L
    @JvmField
    val scanLock = Any()
    @JvmField
    val scannedItems = ArrayList<String>()

    /** True when the app may read shared storage. */
    fun hasStorageAccess(): Boolean {
        val context = App.getAppContext()
        // From Android 11, all-files access is required; below it, both the read and the write
        // storage permissions must be granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * A failure sets only scanFailed, so this stays false until a later current run succeeds and
     * clears it, even if scanFinished is still true from before.
     */
    fun isCompleted(): Boolean = scanFinished && !scanFailed

    fun recalculateSelection() {
        val count = items.value.orEmpty().count { it.isSelected }
        // postValue lets this run off the main thread. With 3 of 10 items selected, it posts 3 and
        // mode 1.
        selectedCount.postValue(count)
        mode.postValue(if (count > 0) 1 else 0)
    }

    /**
     * Walks shared storage for junk, leaves out the trusted entries and publishes the list, unless a
     * newer run has started meanwhile. The run ends through processor.finish().
     */
    suspend fun startJunkScan(generation: Long, json: DatasetMutex, context: Context) {
        try {
            val trusted = TrustedItem.load(context, json)
            // coroutineScope returns only when every coroutine the scan launched in it has
            // finished, and it rethrows their failures into the catch below.
            val found = kotlinx.coroutines.coroutineScope {
                RequirementFilesScan(Environment.getExternalStorageDirectory()) { _, path ->
                    synchronized(scanLock) { scannedItems.add(path) }
                }.scan(this)
            }
            val list = found.values.flatten().distinct().map { path ->
                val file = File(path)
                // A folder counts all its descendants but not itself. With files of 100 and 50
                // bytes inside, count is 2 and size is 150.
                val children = if (file.isDirectory) file.walk().drop(1).toList() else emptyList()
                SearchItem(
                    file.name,
                    LocalFile(file.parentFile?.let { LocalFile(null, it) }, file),
                    if (file.isDirectory) children.size else 1,
                    if (file.isDirectory) children.sumOf { it.length() } else file.length(),
                )
            }.filter { item -> trusted.none { isTrusted(it, item) } }
            // A run superseded by a newer generation, or by a cancel, leaves items and the
            // finished flags untouched.
            if (processor.generation == generation && !scanCancelled) {
                items.postValue(list.toMutableList())
                scanFinished = true
                scanFailed = false
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still ends the coroutine instead of being recorded as a
            // failed scan.
            throw e
        } catch (e: Exception) {
            scanFailed = true
        } finally {
            // Only the run that still owns the generation ends the process, so an old run cannot
            // finish a newer one.
            if (processor.generation == generation) processor.finish()
        }
    }

    companion object {
        /** A trusted entry stands for an item by its name and its location without the name. */
        @JvmStatic
        fun isTrusted(trusted: TrustedItem, item: SearchItem): Boolean =
            trusted.name == item.name && trusted.path == item.location.getUri().toString().replace(item.name, "")
    }
}
