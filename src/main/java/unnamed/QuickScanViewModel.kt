/*
 * Drives the quick scan. start bumps a run id and launches fillDataset on Dispatchers.Default.
 * runTask isolates one category's failure, and runIfCurrent switches to the main thread and
 * ignores work from an older run. The free functions below write counts, sizes, summaries and
 * flags into the shared ScanCategory2 values, so results live in those enum entries rather than in
 * the view model. The companion functions mark categories as done from system and preference
 * state.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The quick scan: one run of [fillDataset] over all categories, shown by three cards while the
 * 25 s progress of [scanState] plays. A newer run supersedes the current one by its id.
 */
class QuickScanViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    /**
     * Tied to viewModelScope, so its work is cancelled when the view model is cleared.
     */
    @JvmField val scanState = CleanState(viewModelScope)
    @JvmField var scanStarted = false
    /**
     * Starts false; the fragment finishes scanState once it turns true.
     */
    @JvmField val fillDone = MutableLiveData(false)

    /** The texts of the three cards' steps (threats, storage, final), one per progress step. */
    @JvmField val threatStepTexts = listOf(R.string.qs_checking_apps, R.string.qs_checking_permissions, R.string.qs_checking_notifications)
    /**
     * Together with threatStepTexts these make 3 + 3 + 2 = 8 steps, the count the fragment splits
     * 25 s into.
     */
    @JvmField val storageStepTexts = listOf(R.string.qs_checking_junk, R.string.qs_checking_big_files, R.string.qs_checking_duplicates)
    @JvmField val finalStepTexts = listOf(R.string.qs_checking_system, R.string.qs_preparing_tips)

    @JvmField val screenshotsCache = ScreenShotsViewModel(activityViewModel)
    @JvmField var videoState = DuplicateVideosViewModel(activityViewModel)

    /**
     * Starts at 0, so the first run gets id 1.
     */
    private var currentId = 0L

    fun isCurrent(id: Long) = id == currentId

    /** Starts a new run on a background thread. */
    fun start(context: Context) {
        scanStarted = true
        // Incremented before the launch; if run 1 is still going when a second start gives 2,
        // isCurrent(1) is false from then on.
        val id = ++currentId
        // Launched in viewModelScope, so every run is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) { fillDataset(id, context) }
    }

    /** Runs [block] on the main thread while [id] is current; the result task it makes runs too. */
    suspend fun runIfCurrent(id: Long, block: () -> Any?) = withContext(Dispatchers.Main.immediate) {
        // Main.immediate skips a redispatch when already on the main thread. If block returns a
        // Function0, that is invoked too, and any other result is ignored; an old id skips both.
        if (isCurrent(id)) (block() as? Function0<*>)?.invoke()
    }

    /** Runs one category's scan; its failure leaves the other categories going. */
    suspend fun runTask(name: String, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception is logged and swallowed, so the next category still runs.
            Log.e("QuickScanVM", "Error in $name", e)
        }
    }

    /** The scan's tips: the visible categories, then the trash's auto-delete tip. */
    fun applyCycleTips(context: Context, categories: List<ScanCategory2>) {
        // Cleared first so that the results hold only this scan; for [JUNK, CONTACTS] it ends as
        // [JUNK, CONTACTS, TRASH].
        ScanCategory2.results.clear()
        ScanCategory2.results += categories
        ScanCategory2.results += ScanCategory2.TRASH
    }

    /** The big files on shared storage: their number and their size. */
    suspend fun loadBigFiles(): Pair<Int, Long> {
        // A new StorageScanViewModel is built for each call, sharing this view model's
        // navigationEvents.
        val files = StorageScanViewModel(navigationEvents).collectLargeFiles(Environment.getExternalStorageDirectory())
        return Pair(files.size, files.sumOf { it.timestamp ?: 0L })
    }

    companion object {
        /** A tip whose function has finished since the scan is done. */
        @JvmStatic
        fun initialize(context: Context) {
            // Every category whose completed flag is set is enabled; the others keep their current
            // flag.
            ScanCategory2.values().filter { it.completed }.forEach { it.enabled = true }
        }

        /** Notifications and the widget count as done once they are on. */
        @JvmStatic
        fun refresh(context: Context) {
            // Each flag is only set, never cleared here, so a category enabled earlier stays
            // enabled even when its condition no longer holds.
            if (NotificationPermission(context).manager.areNotificationsEnabled()) ScanCategory2.NOTIFICATIONS.enabled = true
            if (AppPreferenceKey.isWidgetEnabled(context)) ScanCategory2.WIDGET_PROTECTIONS.enabled = true
        }
    }
}

/** Whether the quick scan may look at the function's data: the permission it needs is granted. */
fun FunctionStarter.isEnabled(): Boolean = when (functionConfig) {
    // These two need no permission, so the scan may always look at them.
    FunctionConfig.DANGEROUS_APPS, FunctionConfig.TRASH -> true
    // Contacts need the contacts permission; every other function needs storage.
    FunctionConfig.CONTACTS -> PermissionManager.arePermissionsGranted(listOf(SecurityPermission.CONTACTS))
    else -> PermissionManager.arePermissionsGranted(listOf(SecurityPermission.STORAGE))
}

/** The junk on shared storage, as the junk screen finds it: number of entries and their size. */
suspend fun JunkViewModel.Companion.scanJunk(context: Context): Pair<Int, Long> {
    // coroutineScope returns only after every child launched in it has finished, so the scan's
    // work is complete before its result is used.
    val found = kotlinx.coroutines.coroutineScope {
        // The progress callback ignores its arguments.
        RequirementFilesScan(Environment.getExternalStorageDirectory()) { _, _ -> }.scan(this)
    }
    // Paths found under several keys are counted only once.
    val files = found.values.flatten().distinct().map { java.io.File(it) }
    // A folder counts with everything walk visits inside it; a file counts its own length.
    return Pair(files.size, files.sumOf { if (it.isDirectory) it.walk().sumOf { f -> f.length() } else it.length() })
}

/** A category whose function may not look at its data counts as one problem. */
internal fun skip(category: ScanCategory2) {
    // Only amount is touched; count, summary and enabled keep their previous values.
    category.amount = 1L
}

/**
 * Each of these five calls skip for its own category.
 */
fun ScreenshotSkip() = skip(ScanCategory2.SCREENSHOTS)
fun VideosSkip() = skip(ScanCategory2.DUPLICATE_VIDEOS)
fun ContactsSkip() = skip(ScanCategory2.CONTACTS)
fun skipJunk() = skip(ScanCategory2.JUNK)
fun resetDangerousApps() = skip(ScanCategory2.DANGEROUS_APPS)

/** A store-specific tip replaces the category's text. */
fun StoreTipTask(category: ScanCategory2, tip: String) {
    // Only the summary changes; the category's counts stay as they were.
    category.summary = tip
}

/** [found] items of [category] with [size] bytes: "N items, size". */
private fun applyFound(category: ScanCategory2, found: Int, size: Long, context: Context) {
    // For 3 items and 1 500 000 bytes, count is 3 and amount is 1 500 000, and the summary is 3, a
    // space, the item_s text, a comma and the formatted size.
    category.count = found
    category.amount = size
    category.summary = found.toString() + " " + context.getString(R.string.item_s) + ", " + SizeFormatter.format(size)
}

fun VideosResult(itemCount: Int, totalSize: Long, context: Context) = applyFound(ScanCategory2.DUPLICATE_VIDEOS, itemCount, totalSize, context)
/**
 * first is the number of files and second their total bytes.
 */
fun SystemFilesTask(files: Pair<Int, Long>, context: Context) = applyFound(ScanCategory2.SYSTEM, files.first, files.second, context)

/** [shouldScan] 1 while today's duplicate photo task is open: one problem to check. */
fun DuplicatePhotosTask(shouldScan: Long, context: Context) {
    // With 1 the amount is 1 and the category stays disabled; only 0 enables it.
    ScanCategory2.DUPLICATE_PHOTOS.amount = shouldScan
    ScanCategory2.DUPLICATE_PHOTOS.enabled = shouldScan == 0L
    ScanCategory2.DUPLICATE_PHOTOS.summary = context.getString(R.string.checking_for_duplicates)
}

fun ContactsCountTask(duplicateCount: Int, context: Context) {
    // For 4 duplicates, count and amount are both 4 and the category is disabled; only 0 enables
    // it, as in DuplicatePhotosTask.
    ScanCategory2.CONTACTS.count = duplicateCount
    ScanCategory2.CONTACTS.amount = duplicateCount.toLong()
    ScanCategory2.CONTACTS.enabled = duplicateCount == 0
    ScanCategory2.CONTACTS.summary = context.getString(R.string.qs_duplicate_contacts, duplicateCount)
}
