package scan

import android.view.accessibility.AccessibilityNodeInfo
import java.util.concurrent.CompletableFuture

/**
 * The state of one cache clean by the accessibility service: [job] completes once the system's
 * "Clear cache" button of the app's storage page has been pressed, and is cancelled when there is
 * no window to look at.
 */
class ScanState(job: CompletableFuture<Boolean>?) {
    var job: CompletableFuture<Boolean> = job ?: CompletableFuture()

    /** Presses the first "Clear cache" button under [root]; the job then completes. */
    fun pullOutClearCacheButton(root: AccessibilityNodeInfo) {
        val button = find(root) ?: return
        if (button.performAction(AccessibilityNodeInfo.ACTION_CLICK)) job.complete(true)
    }

    private fun find(node: AccessibilityNodeInfo): AccessibilityNodeInfo? {
        if (node.isClickable && node.text?.toString().equals(CLEAR_CACHE, ignoreCase = true)) return node
        for (i in 0 until node.childCount) {
            find(node.getChild(i) ?: continue)?.let { return it }
        }
        return null
    }

    companion object {
        /** The label of the system settings' button. */
        const val CLEAR_CACHE = "Clear cache"
    }
}
