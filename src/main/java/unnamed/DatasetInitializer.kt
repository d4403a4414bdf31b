/*
 * Starts DatasetLoadCoroutine in the fragment's view lifecycle scope, so loading and collection
 * are cancelled when the fragment's view is destroyed.
 */
package unnamed

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DatasetInitializer(
    private val fragment: DangerousAppsFragment
) {
    fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            DatasetLoadCoroutine(fragment).invoke(this)
        }
    }
}
