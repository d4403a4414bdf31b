/*
 * Tracks one dangerous-apps step through IDLE, PROGRESS, READY, AD and SUCCESS, mirroring each
 * change to a LiveData for views and a StateFlow for coroutines. canStart opens a run, and the
 * data and animation signals close it in either order. showAd and then cancel carry it on to
 * SUCCESS, and reset returns it to IDLE. The instance also holds the labels, counts and clean
 * progress the screen shows during a run.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The run of one dangerous-apps step (the security scan, a category's find or a clean), played
 * as a 25-second animation. A run is ready ([ScanStatus.READY]) when its animation has ended and
 * its data is in ([resume]), or when [complete] is called; the (absent) ad stage follows, then
 * [resultFlow] reports [ScanStatus.SUCCESS] once per [sessionId].
 */
class ScanController {
    enum class ScanStatus { IDLE, PROGRESS, READY, AD, SUCCESS }

    /**
     * Written only through set, together with resultFlow; LiveData.setValue must run on the main
     * thread.
     */
    @JvmField val status = MutableLiveData(ScanStatus.IDLE)
    val resultFlow = MutableStateFlow(ScanStatus.IDLE)
    /** The raw animation of the run, which also tells its kind. */
    @JvmField var animationRes = 0
    @JvmField var isCompleted = false
    /** Animation position in ms (0 to 25000). */
    @JvmField var progress = 0L
    /**
     * Raised on each accepted start, so a listener can tell a new run's result from an old one.
     */
    @JvmField var sessionId = 0L
    @JvmField var startTime = 0L
    @JvmField var currentAppName = ""
    @JvmField var label = ""
    @JvmField var appCount = 0
    /** The first success of the screen has been reported. */
    @JvmField var reported = false
    @JvmField val cleaner = Cleaner()
    private var dataReady = false
    private var animationEnded = false
    /**
     * Filled by start and emptied by finish; as a set, it keeps one entry when the same owner is
     * registered twice.
     */
    private val owners = HashSet<Any>()

    /** Starts a run unless one is in progress. */
    fun canStart(animationRes: Int): Boolean {
        // A run that is READY, AD or SUCCESS may be replaced; only a run in PROGRESS blocks a new
        // start.
        if (status.value == ScanStatus.PROGRESS) return false
        this.animationRes = animationRes
        isCompleted = false
        dataReady = false
        animationEnded = false
        progress = 0L
        sessionId++
        startTime = System.currentTimeMillis()
        set(ScanStatus.PROGRESS)
        return true
    }

    /**
     * Built from the start time, so each run gets its own id: a start at 123456 gives
     * dapps_123456.
     */
    fun operationId(): String = "dapps_$startTime"

    /** The run's data is in. */
    fun resume() {
        dataReady = true
        // Whichever of resume and animationEnded arrives second calls complete, so READY waits for
        // both.
        if (animationEnded) complete()
    }

    /** The run's animation has played to its end. */
    fun animationEnded() {
        animationEnded = true
        if (dataReady) complete()
    }

    fun complete() {
        // Only a run still in PROGRESS completes, and only once, so an extra signal or a direct
        // call after READY changes nothing.
        if (isCompleted || status.value != ScanStatus.PROGRESS) return
        isCompleted = true
        set(ScanStatus.READY)
    }

    fun reset() {
        isCompleted = false
        progress = 0L
        set(ScanStatus.IDLE)
    }

    /** No ad is shown in this build: the ad stage passes on to the result. */
    fun showAd(activity: Activity) = set(ScanStatus.AD)

    fun cancel(activity: Activity) {
        // Moves on only from AD, so a cancel in any other state is ignored.
        if (status.value == ScanStatus.AD) set(ScanStatus.SUCCESS)
    }

    fun start(activity: Activity, owner: Any) { owners += owner }

    fun finish(owner: Any) { owners -= owner }

    private fun set(value: ScanStatus) {
        status.value = value
        // A StateFlow drops a value equal to its current one, so collectors see each state change
        // once.
        resultFlow.value = value
    }

    class Cleaner {
        @JvmField var paused = false
        @JvmField val progress = Progress()

        fun setPaused(paused: Boolean) { this.paused = paused }
    }

    /** The clean's progress; [listReady] tells the screen the scanned list is in. */
    class Progress {
        @JvmField var currentItemName = ""
        @JvmField var processedCount = 0
        val listReady = MutableLiveData<Boolean>()

        fun attach(owner: LifecycleOwner, tag: String, onListReady: (Boolean) -> Unit) {
            // All observers tied to this owner are removed first, so attaching again does not add
            // a second callback.
            listReady.removeObservers(owner)
            listReady.observe(owner) { onListReady(it) }
        }
    }
}
