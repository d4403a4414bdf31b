/*
 * Runs one storage scan, records how it ended on the shared view model, and lets a fragment
 * observe the scan controller's status. Every write to the view model is guarded by isCurrentScan
 * with the launch id, so a scan superseded by a newer launch leaves the view model's flags and
 * controller untouched.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.util.concurrent.CancellationException

suspend fun runBigFilesScan(
    launchId: Long,
    viewModel: StorageScanViewModel,
    context: Context,
    gson: Gson,
) {

    try {
        if (viewModel.hasStoragePermission()) {
            viewModel.fillDataset(launchId, gson, context)
        }
        if (StorageScanViewModel.isCurrentScan(viewModel, launchId)) {
            viewModel.scanCompleted = true
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic catch, so a cancelled scan stops the
        // coroutine instead of being marked as failed.
        throw e
    } catch (e: Exception) {
        if (StorageScanViewModel.isCurrentScan(viewModel, launchId)) {
            viewModel.scanFailed = true
            Log.e("BigFilesScan", "Scan failed", e)
        }
    }
    // Runs after success and after a logged failure alike, so the controller is finished either
    // way.
    if (StorageScanViewModel.isCurrentScan(viewModel, launchId)) {
        viewModel.hasSelection.setValue(true)
        viewModel.scanController.apply {
            if (!isFinished()) {
                finish()
            }
        }
    }
}

internal suspend fun BigFilesFragment.scanAndCollect() {
    // Any pending scan value goes to exitWithReason before the status flow is collected.
    viewModel.pendingScan?.let { exitWithReason(it) }
    viewModel.scanController.status.collect(BigFilesScanStateCollector(this))
}
