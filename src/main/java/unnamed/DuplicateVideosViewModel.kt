/*
 * Finds duplicate videos by digesting each whole file and grouping equal digests, then publishes
 * the groups and selection totals as LiveData. readVideo turns a path into an item, and addVideo
 * files it into hashStore under that map's lock. checkDuplicates keeps the entities with copies in
 * results, and finish publishes them on the main thread and recounts the selection.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.coroutineScope

/** One video file; [hash] is the digest of its content. */
class VideoFileItem(val path: String, val size: Long?, val hash: String) {
    var isSelected = false
}

/** A video with its copies: the first one found is the original. */
class DuplicateViewEntity(val original: VideoFileItem?, val duplicates: MutableList<VideoFileItem?> = ArrayList())

enum class ScanState { SEARCHING, FOUND, NOT_FOUND }

class DuplicateVideosViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    val duplicateGroups = MutableLiveData<List<DuplicateViewEntity>>()
    val selectedCount = MutableLiveData(0)
    val selectedSize = MutableLiveData(0L)
    val totalCount = MutableLiveData(0)
    val totalSize = MutableLiveData(0L)
    val selectionState = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    var scanStarted = false
    @Volatile
    var loading = false
    var state = ScanState.SEARCHING

    private val hashStore = HashMap<String, DuplicateViewEntity>()
    var results: List<DuplicateViewEntity> = emptyList()

    fun hasStoragePermission() = PermissionManager.hasStorageAccess(App.getAppContext())

    suspend fun findDuplicates(context: Context) = coroutineScope(fillDatasetCoroutine(this, context))

    /** Reads the file and digests its content; null when it cannot be read. */
    fun readVideo(path: String): VideoFileItem? = runCatching {
        val digest = MessageDigest.getInstance("MD5")
        File(path).inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            // Only the bytes each read returns are digested. A 150,000 byte file feeds 65,536,
            // 65,536 and 18,928 bytes, then read gives -1 and the loop ends.
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Any exception thrown while reading, not only an I/O one, ends up as null through
        // runCatching.
        VideoFileItem(path, File(path).length(), digest.digest().joinToString("") { "%02x".format(it) })
    }.getOrNull()

    /** Adds the video to the entity of its hash: the first becomes the original, later ones its copies. */
    fun addVideo(item: VideoFileItem) {
        synchronized(hashStore) {
            val entity = hashStore[item.hash]
            if (entity == null) hashStore[item.hash] = DuplicateViewEntity(item) else entity.duplicates.add(item)
        }
    }

    /** Keeps the entities that have at least one copy. */
    fun checkDuplicates() {
        // The snapshot follows HashMap iteration order, not the order in which the videos were
        // found.
        results = synchronized(hashStore) { hashStore.values.filter { it.duplicates.isNotEmpty() } }
    }

    /** Publishes the groups; runs on the main thread once the scan has ended. */
    fun finish() {
        loading = false
        duplicateGroups.value = results
        recalculateSelection()
    }

    fun recalculateSelection() {
        // Reads and sets value, so it must run on the main thread. Originals count toward the
        // totals along with copies, and a null size counts as 0. An original and two copies of 10
        // MB each, with one copy selected, give 1 and 10 MB selected, 3 and 30 MB in all, and
        // selectionState true.
        val all = (duplicateGroups.value ?: emptyList()).flatMap { listOf(it.original) + it.duplicates }.filterNotNull()
        val selected = all.filter { it.isSelected }
        selectedCount.value = selected.size
        selectedSize.value = selected.sumOf { it.size ?: 0L }
        totalCount.value = all.size
        totalSize.value = all.sumOf { it.size ?: 0L }
        selectionState.value = selected.isNotEmpty()
    }

    companion object {
        /**
         * An empty list means NOT_FOUND; any group at all means FOUND.
         */
        fun resolveState(viewModel: DuplicateVideosViewModel, groups: List<DuplicateViewEntity>) =
            if (groups.isEmpty()) ScanState.NOT_FOUND else ScanState.FOUND
    }
}
