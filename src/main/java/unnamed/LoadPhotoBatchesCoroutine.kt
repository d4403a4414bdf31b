/*
 * Queries external image paths and scans them in 50-path batches as child coroutines, each given
 * the same decode options with sample size 32. After all batches join it runs checkedJob, then
 * builds the UI state only if scanning is still flagged.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadPhotoBatches(viewModel: DuplicatePhotosViewModel, context: Context) {
    val images = queryMediaPaths(context.contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    val options = BitmapFactory.Options().apply {
        inSampleSize = 32
    }
    // Batches of 50 paths are scanned in parallel
    images.chunked(50).map { batch ->
        launch { viewModel.scanWritableFiles(batch, options, context) }
    }.joinAll()

    // Starts only after every batch has finished, so it sees all grouped hashes.
    launch { viewModel.checkedJob() }.join()
    if (viewModel.isScanning) {
        viewModel.uiState = viewModel.buildUiState()
    }
}
