package unnamed

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment
import kotlinx.coroutines.CoroutineScope

class DatasetLoadCoroutine(
    private val fragment: DangerousAppsFragment
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.run {
            // A fresh object identifies this load, so start and finish are paired with the same
            // owner.
            val donor = Any()
            mainActivity?.run {
                viewModel.scanProcessor.start(this, donor)
            }
            armLostDeletionResultWatchdog()
            onNavigateBack()
            // Finish and watchdog cancellation run whether collection ends normally or throws; the
            // failure is then rethrown.
            runCatching {
                FlowUtils.observe(viewModel.scanProcessor.resultFlow).collect(DangerousStateCollector(fragment))
            }.also {
                watchdogJob?.cancel()
                watchdogJob = null
                viewModel.scanProcessor.finish(donor)
            }.getOrThrow()
        }
    }
}
