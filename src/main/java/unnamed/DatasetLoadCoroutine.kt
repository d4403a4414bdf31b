/*
 * Runs one scan pass for the fragment. It starts the controller, arms the watchdog, calls
 * deleteNextApp, then collects resultFlow into DangerousStateCollector until the flow completes,
 * fails or is cancelled. After that, it cancels the watchdog and finishes the controller.
 */
package unnamed

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment
import kotlinx.coroutines.CoroutineScope

class DatasetLoadCoroutine(
    private val fragment: DangerousAppsFragment
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.run {
            // A fresh object that pairs this start with the finish call below by identity.
            val donor = Any()
            getMainActivity()?.run {
                viewModel.scanController.start(this, donor)
            }
            armLostDeletionResultWatchdog()
            deleteNextApp()
            // runCatching also catches CancellationException. Cleanup runs first, then getOrThrow
            // rethrows, so cancellation and errors still propagate after finish.
            runCatching {
                viewModel.scanController.resultFlow.collect(DangerousStateCollector(fragment))
            }.also {
                watchdogJob?.cancel()
                watchdogJob = null
                viewModel.scanController.finish(donor)
            }.getOrThrow()
        }
    }
}
