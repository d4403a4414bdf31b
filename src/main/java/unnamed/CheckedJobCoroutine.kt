package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkedJobCoroutine(checkedJob: JobHolder) {
    // markChecked runs on the main thread; this suspends until it returns.
    withContext(Dispatchers.Main) {
        checkedJob.markChecked()
    }
}

/** What the quick scan's video check marks as checked once every batch has run. */
fun interface JobHolder {
    fun markChecked()
}

suspend fun DuplicatePhotosViewModel.checkedJob() {
    // loadPhotoBatches waits for this update before it builds the UI state.
    updateSelection()
}
