/*
 * Starts the dangerous-apps security scan as a coroutine tied to the view model, so clearing the
 * view model cancels it. The coroutine first makes sure the view model's executor can take work.
 * It then publishes the installed user apps on the main thread and runs fillDatasetCoroutine on
 * the default dispatcher.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel
import com.zenbevex.superapp.presentation.fragments.dangerous_apps.fillDatasetCoroutine
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The security scan of the dangerous-apps screen: reads the user apps, then fills in their icon,
 * size and risks and publishes them (fillDatasetCoroutine). Runs in the view model's scope.
 */
object ScanCoroutine {
    @JvmStatic
    fun launch(startTime: Long, json: DatasetMutex, context: Context, viewModel: DangerousAppsViewModel): Job =
        viewModel.viewModelScope.launch {
            // A shut-down executor cannot accept tasks, so it is replaced before the fill step
            // runs.
            if (viewModel.executor.isShutdown) viewModel.executor = Executors.newSingleThreadExecutor()
            viewModel.apps.value = AppInfo.loadUserApps(context, "dangerous_apps").toMutableList()
            withContext(Dispatchers.Default) { fillDatasetCoroutine(context, viewModel, json).invoke(this) }
        }
}
