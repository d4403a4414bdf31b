/*
 * Binds a content value to one MainActivity at a time and keeps that activity's attachment slot
 * and preparing-lock overlay in step with it. attach moves it off any earlier activity onto a new
 * one. finish detaches it once and sets the finished flow. release clears all state for good, so
 * later attach and finish calls do nothing.
 */
package unnamed

import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class ActivityAttachment(
    val scope: AttachmentScope
) {
    val activityRef = MutableStateFlow<WeakReference<MainActivity>?>(null)

    val finished = MutableStateFlow(false)

    var value: Any? = null
    var lockEnabled = false
    var registered = false
    var released = false
    var pendingJob: Job? = null

    fun attach(activity: MainActivity, content: Any) {
        if (released) return
        // Only a different, still-reachable previous activity is detached and has its lock hidden;
        // attaching again to the same activity skips this.
        activityRef.value?.get()?.takeIf { it !== activity }?.let {
            it.removeAttachment(this)
            if (lockEnabled) showPreparingLock(it, false)
        }
        value = content
        if (registered) activity.activeAttachment = this
        if (lockEnabled) showPreparingLock(activity, true)
        activityRef.value = WeakReference(activity)
    }

    fun release() {
        pendingJob?.cancel(null)
        pendingJob = null
        activityRef.value?.get()?.let {
            it.removeAttachment(this)
            if (lockEnabled) showPreparingLock(it, false)
        }
        lockEnabled = false
        registered = false
        activityRef.value = null
        released = true
        value = null
    }

    fun finish(): Boolean {
        // Returns true only on the first call made before release; later calls leave all state
        // unchanged.
        if (released || finished.value) return false
        activityRef.value?.get()?.let {
            it.removeAttachment(this)
            if (lockEnabled) showPreparingLock(it, false)
        }
        lockEnabled = false
        registered = false
        finished.value = true
        return true
    }

    companion object {
        @JvmStatic
        fun showPreparingLock(activity: MainActivity, showLock: Boolean) {
            activity.toggleOverlay(150L, R.id.mainActivityContent, R.id.adPreparingLockDialog, 50L, showLock)
        }
    }
}
