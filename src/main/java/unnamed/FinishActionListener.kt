/*
 * Completion callback that finishes the fragment's preparation only when its view is ready and the
 * weakly held fragment can still be reached.
 */
package unnamed

import com.zenbevex.superapp.presentation.activity.MainActivity
import java.lang.ref.WeakReference

class FinishActionListener(
    val fragment: ScanPreparationFragment,
    val fragmentRef: WeakReference<ScanPreparationFragment>
) : MainActivity.CompletionCallback {
    override fun onComplete() {
        if (fragment.isViewReady()) {
            fragmentRef.get()?.finishPreparation()
        }
    }
}
