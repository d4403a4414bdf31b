/*
 * Keeps the trash list for the trash screen and runs deletions from it. refresh reloads the list
 * off the main thread and publishes it as items, as grid rows and as a count; any selection change
 * in repository triggers a refresh. deleteItems removes items through repository, records the
 * freed bytes and closes the cleaner's run.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The trash screen's state: the trash content, its selection and the delete run. */
class TrashViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    @JvmField
    val cleaner = CleanState(viewModelScope)

    @JvmField
    val repository = SelectionManager().also { it.onChanged = { refresh() } }

    /** Everything in the trash, newest first. */
    @JvmField
    var items: List<ItemEvent> = emptyList()

    @JvmField
    val itemsState = MutableStateFlow<List<TrashUiList.TrashGridItem>>(emptyList())

    /** The number of trash items, posted on every refresh. */
    @JvmField
    val trashItems = MutableLiveData(0)

    /** The freed bytes of the last delete run. */
    @JvmField
    val results = MutableLiveData<Long>()

    @JvmField
    var exitReason: CleanExitReason? = null
    @JvmField
    var deletedCount = 0
    @JvmField
    var freedBytes = 0L

    private var refreshJob: Job? = null

    /** Reads the trash again and publishes it; a newer read replaces one still running. */
    fun refresh() {
        // Cancelling the previous job means only the newest read publishes, so an older, slower
        // read can't overwrite it.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) { ThemeHelper.trashBinFiles(App.getAppContext(), true) }
            items = loaded
            itemsState.value = loaded.map { TrashUiList.TrashGridItem(it) }
            trashItems.value = loaded.size
        }
    }

    /** Removes [items] for good; the run ends through cleaner.finish(). */
    suspend fun deleteItems() {
        // The generation is taken before the work; if the cleaner started another run meanwhile,
        // this run doesn't finish the newer one.
        val generation = cleaner.generation
        try {
            val deleting = items
            freedBytes = repository.deleteSelected(App.getAppContext(), deleting)
            deletedCount = deleting.size
            // The freed bytes also add to the app-wide total that clearedInfo reports.
            CleanStats.totalCleanedBytes += freedBytes
            results.postValue(freedBytes)
        } finally {
            if (cleaner.generation == generation) cleaner.finish()
        }
    }
}
