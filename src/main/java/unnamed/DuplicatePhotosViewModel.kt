/*
 * Finds duplicate photos by hashing a shrunken decode of each image and grouping equal hashes,
 * then publishes the groups and selection counts as LiveData. groupByHash files items into a hash
 * map and a group list under a lock on that list, so scan threads may call it together. finish
 * then publishes a copy on the main thread. Selection lives in each DuplicateItem's selected flag,
 * which updateSelection and selectedItems read.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.coroutineScope

/** One photo of a duplicate set; [hash] is the digest of its decoded pixels. */
class DuplicateItem(val id: Long, val path: String, val size: Long, val hash: String) {
    var selected = false
}

/** Photos with equal hashes: the first one found is the head, the copies are the rest. */
class DuplicateSet(val head: DuplicateItem?, val rest: MutableList<DuplicateItem> = ArrayList())

class ImageHasher {
    /**
     * inSampleSize 32 decodes about one pixel in 32 along each side, so a 4000 by 3000 photo
     * hashes roughly 125 by 94 pixels.
     */
    private val options = BitmapFactory.Options().apply { inSampleSize = 32 }

    /** Decodes the image small and hashes its pixels; null when it cannot be decoded. */
    fun computeHash(resolver: ContentResolver, path: String): DuplicateItem? {
        val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val digest = MessageDigest.getInstance("MD5")
        // Each ARGB pixel enters the digest as four bytes, alpha first, so photos whose downscaled
        // pixels are all equal share a hash.
        pixels.forEach { digest.update(byteArrayOf((it shr 24).toByte(), (it shr 16).toByte(), (it shr 8).toByte(), it.toByte())) }
        val file = File(path)
        return DuplicateItem(path.hashCode().toLong(), path, file.length(), digest.digest().joinToString("") { "%02x".format(it) })
    }
}

class DuplicatePhotosViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    val duplicateGroups = MutableLiveData<List<DuplicateSet>>()
    val animationState = MutableLiveData<Int>()
    val loaderVisible = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData(false)
    val selectedCount = MutableLiveData(0)
    val totalCount = MutableLiveData(0)
    var scanStarted = false
    @Volatile
    var isScanning = false
    var uiState: ScreenState = ScreenState.Idle()
    val isScanFinished get() = uiState === ScreenState.Done

    val imageHasher = ImageHasher()
    val hashIndex = HashMap<String, DuplicateSet>()
    val groups = ArrayList<DuplicateSet>()

    fun canScan() = PermissionManager.hasStorageAccess(App.getAppContext())

    suspend fun scanDuplicates(context: Context) = coroutineScope { fillDataset(context) }

    fun buildUiState(): ScreenState = ScreenState.Done

    /** Publishes the groups found; runs on the main thread once the scan has ended. */
    fun finish() {
        isScanning = false
        // Copies the list under the same lock groupByHash takes, so observers get a list that
        // later scan writes cannot change. Setting value directly requires the main thread.
        duplicateGroups.value = synchronized(groups) { groups.toList() }
        updateSelection()
    }

    fun updateSelection() {
        val items = synchronized(groups) { groups.flatMap { listOfNotNull(it.head) + it.rest } }
        // postValue lets this run off the main thread. For example, one set with a head and two
        // copies, one of them selected, posts 1 and 3.
        selectedCount.postValue(items.count { it.selected })
        totalCount.postValue(items.size)
    }

    /** The selected photos across all sets. */
    fun selectedItems() = (duplicateGroups.value ?: emptyList()).flatMap { listOfNotNull(it.head) + it.rest }.filter { it.selected }

    companion object {
        /** Adds the photo to the set of its hash; a set becomes a group with its first copy. */
        fun groupByHash(item: DuplicateItem, hashIndex: HashMap<String, DuplicateSet>, groups: MutableList<DuplicateSet>) {
            synchronized(groups) {
                val set = hashIndex[item.hash]
                if (set == null) {
                    hashIndex[item.hash] = DuplicateSet(item)
                } else {
                    set.rest.add(item)
                    // A set with no copy stays only in hashIndex. The size check adds it to groups
                    // exactly once, when its first copy arrives, so groups keeps the order in
                    // which sets first got a copy.
                    if (set.rest.size == 1) groups.add(set)
                }
            }
        }
    }
}
