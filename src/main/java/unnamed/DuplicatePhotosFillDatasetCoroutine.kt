/*
 * Clears the loading flag on the main thread, marks scanning and loading state, loads photo
 * batches on IO, then posts finish to the main looper.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DuplicatePhotosViewModel.fillDataset(context: Context): Boolean {
    withContext(Dispatchers.Main) { clearLoadingFlag() }

    isScanning = true
    uiState = ScreenState.Loading

    withContext(Dispatchers.IO) { loadPhotoBatches(this@fillDataset, context) }

    // Returns whether finish was queued.
    return Handler(Looper.getMainLooper()).post(::finish)
}
