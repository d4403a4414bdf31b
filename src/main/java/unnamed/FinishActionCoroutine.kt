/*
 * Registers a FinishActionListener with the fragment's MainActivity, and does nothing when the
 * reference is cleared or no activity is returned.
 */
package unnamed

import java.lang.ref.WeakReference

class FinishActionCoroutine(
    val fragmentRef: WeakReference<ScanPreparationFragment>,
    val fragment: ScanPreparationFragment,
) {
    fun invoke() {
        fragmentRef.get()?.getMainActivity()?.let { mainActivity ->
            mainActivity.addCompletionCallback(FinishActionListener(fragment, fragmentRef))
        }
    }
}
