package unnamed

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment
import kotlinx.coroutines.CoroutineScope

class DatasetInitializer(
    private val fragment: DangerousAppsFragment
) {
    @Suppress("unused")
    suspend fun invoke(coroutineScope: CoroutineScope) {
        // Launches on the view's lifecycle owner, so the load is tied to the fragment's view
        // rather than to the fragment object.
        LifecycleUtils.launchWhenActive(fragment.viewLifecycleOwner) {
            DatasetLoadCoroutine(fragment).invoke(this)
        }
    }
}
