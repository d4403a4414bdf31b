package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkedJobCoroutine(checkedJob: JobHolder) {
    // markChecked runs on the main thread; this suspends until it returns.
    withContext(Dispatchers.Main) {
        checkedJob.markChecked()
    }
}
