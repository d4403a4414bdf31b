/*
 * Holds the apps manager screen's state as LiveData that the screen observes. loadApps fills apps
 * from the shared cache and records whether the package-listing permission is held. submitApps
 * sorts a list, publishes it and refreshes the count, total size and selection tally. The order
 * chosen by sort stays set, so every later submitApps uses it. Selection lives in each AppInfo's
 * selected flag, and clearSelection and notifySelectionChanged recount it into selectedCount.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.presentation.fragments.apps_manager.AppsManagerSizeComparator
import com.zenbevex.superapp.presentation.fragments.apps_manager.AppsManagerTimeComparator
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The apps manager's view model: the installed user apps (loadApps, then fillAppsManagerDataset
 * adds icon, APK size and install time), their selection and the uninstall request code.
 * [ads] tells whether an interstitial is ready, so the animation may speed up.
 */
class AppsManagerViewModel(navigationEvents: ActivityViewModel, private val ads: MediationWaterfall) :
    BaseViewModel(navigationEvents) {

    val apps = MutableLiveData<MutableList<AppInfo>>()
    /** The list of the last load, which a finished search puts back on show. */
    val allApps = ArrayList<AppInfo>()
    val lock = Any()
    @JvmField var searchActive = false
    val searchFinished = MutableLiveData(false)
    /** False while the apps are read, true once they are published. */
    val isLoading = MutableLiveData(false)
    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    var loaded = false
    /** The number of apps found. */
    val progressState = MutableLiveData<Int>()
    /** The total size of the apps found. */
    val listState = MutableLiveData<Long>()
    /** Whether the installed apps may be listed (QUERY_ALL_PACKAGES). */
    val permissionState = MutableLiveData<Boolean>()
    val selectedCount = MutableLiveData(0)
    @JvmField val uninstallRequestCode = 1001
    /** True: largest first; false: newest first. */
    var sortBySize = true

    /**
     * Read from the waterfall on each access, so it follows the ad's current readiness and is
     * never cached here.
     */
    val adReady: Boolean get() = ads.isPreparedToShow.value

    /** Reads the user apps (label, package) from the shared cache. */
    suspend fun loadApps(context: Context) {
        // onCleared shuts the executor down, so a later load gets a fresh one instead of one that
        // would reject tasks.
        if (executor.isShutdown) executor = Executors.newSingleThreadExecutor()
        permissionState.value =
            ContextCompat.checkSelfPermission(context, Manifest.permission.QUERY_ALL_PACKAGES) == PackageManager.PERMISSION_GRANTED
        // Setting a LiveData value needs the main thread, so this suspend function must be resumed
        // there.
        apps.value = AppInfo.loadUserApps(context, "apps_manager").toMutableList()
    }

    fun submitApps(list: List<AppInfo>) {
        // Sorts into a new list and leaves the passed one in its order; the comparator is picked
        // from sortBySize at the time of the call.
        apps.value = list.sortedWith(if (sortBySize) AppsManagerSizeComparator<AppInfo>() else AppsManagerTimeComparator<AppInfo>()).toMutableList()
        progressState.value = list.size
        // Count and total come from the same items, so order doesn't matter. Example: sizes 10, 20
        // and 5 give progressState 3 and listState 35.
        listState.value = list.sumOf { it.size }
        // Recounts from the list just published, since a new list may carry items that are already
        // marked selected.
        notifySelectionChanged()
    }

    /** Shows the list largest first ([bySize]) or newest first. */
    fun sort(bySize: Boolean) {
        sortBySize = bySize
        // Re-sorts the list already on show; with nothing loaded it publishes an empty list, a
        // count of 0 and a total of 0.
        submitApps(apps.value.orEmpty())
    }

    fun clearSelection() {
        // With no list loaded there's nothing to clear, but selectedCount is still set to 0.
        apps.value?.forEach { it.selected = false }
        notifySelectionChanged()
    }

    fun notifySelectionChanged() {
        // LiveData doesn't see a flag change inside its list, so this must be called after every
        // change to an item's selected flag.
        selectedCount.value = apps.value.orEmpty().count { it.selected }
    }

    override fun onCleared() {
        // Interrupts a running task and drops queued ones.
        executor.shutdownNow()
    }
}
