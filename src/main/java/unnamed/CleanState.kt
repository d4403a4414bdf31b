/*
 * Drives one cleaning run through a state flow that screens collect. start(mode) opens a run. The
 * screen's timer calls update() and the work calls finish(), and only when both have reported does
 * checkReady() move PROGRESS to READY. onReady() then claims the run by moving to AD before the
 * interstitial is requested, and showResult() lands on RESULT either through the ad call or at
 * once when no ad is shown. reset() returns to IDLE, the only state start() accepts; the plain
 * fields keep what a rebuilt screen needs to redraw.
 */
package unnamed

import com.zenbevex.superapp.presentation.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

/**
 * The process controller of every cleaning screen (the screens also call it processor, cleaner,
 * scanController). start(mode) moves IDLE to PROGRESS; the screen's 25 s timer reports its
 * position through update(), the work reports its end through finish(), and once both are done the
 * state is READY. onReady(activity) shows the interstitial (AD), then RESULT. The states keep this
 * order: collectors read their ordinal.
 */
class CleanState(@Suppress("unused") private val scope: CoroutineScope? = null) {
    enum class ProcessState { IDLE, PROGRESS, READY, AD, RESULT }

    /**
     * Every write to this value happens inside a synchronized method or block, so each guard check
     * and the change it allows are atomic together.
     */
    @JvmField
    val status = MutableStateFlow(ProcessState.IDLE)

    /** The Lottie raw id of the run: R.raw.search_cleaner (scan) or R.raw.trash (delete). */
    @JvmField
    var mode = 0

    /** Timer position 0..25000 and the status text, so that a rebuilt view resumes from them. */
    @JvmField
    var progress = 0L
    @JvmField
    var statusText = ""

    /** Changes on every start; work started under an older value is stale. */
    @JvmField
    var generation = 0L

    /** Changes on every RESULT, so a collector draws each result once. */
    @JvmField
    var resultVersion = 0L

    /** Set by the screen the first time it handles a result; kept across runs. */
    @JvmField
    var resultHandled = false

    /** Longest wait in ms for a loading interstitial at READY (0: show only an ad already loaded). */
    @JvmField
    var delay = 0L

    /** Set when the user leaves mid-run; running work stops early. */
    @Volatile
    @JvmField
    var isCancelled = false

    /**
     * Both halves are volatile because they are set from update() and finish() outside the lock
     * and read in checkReady(); READY needs both to be true.
     */
    @Volatile
    private var workDone = false
    @Volatile
    private var timeDone = false

    /**
     * Reports only the work half, so it can be true while the timer is still running.
     */
    fun isFinished(): Boolean = workDone

    /** False when a run is already going on. */
    @Synchronized
    fun start(mode: Int): Boolean {
        // A start during PROGRESS, READY, AD or RESULT is refused, so a finished run must go
        // through reset() before the next start.
        if (status.value != ProcessState.IDLE) return false
        this.mode = mode
        progress = 0L
        statusText = ""
        // Work tagged with the old generation can compare it to this one to see that it is stale;
        // e.g. work of run 3 sees 4 after a restart.
        generation++
        isCancelled = false
        // Both halves are cleared so a flag left from the previous run cannot make READY fire
        // early.
        workDone = false
        timeDone = false
        status.value = ProcessState.PROGRESS
        return true
    }

    /** A timer tick: [value] of [total]. */
    fun update(value: Long, total: Long = 25000L) {
        progress = value
        // The timer half completes once value reaches total; with the default 25000, a tick of
        // 25000 or more sets it, and later ticks only rewrite progress.
        if (value >= total) {
            timeDone = true
            checkReady()
        }
    }

    /** The work of the run is done. */
    fun finish() {
        // Whichever of finish() and the final update() comes second triggers READY, so their order
        // does not matter.
        workDone = true
        checkReady()
    }

    @Synchronized
    private fun checkReady() {
        // The PROGRESS check keeps a late or repeated report from pulling AD or RESULT back to
        // READY.
        if (workDone && timeDone && status.value == ProcessState.PROGRESS) status.value = ProcessState.READY
    }

    /** READY: shows the interstitial, then RESULT. */
    fun onReady(activity: MainActivity) {
        // Moving to AD under the lock lets only one of two concurrent onReady calls go on to show
        // the ad.
        synchronized(this) {
            if (status.value != ProcessState.READY) return
            status.value = ProcessState.AD
        }
        // When showAd returns false nothing was shown and RESULT follows at once; when it returns
        // true, RESULT waits for the lambda handed to showAd.
        if (!MediationWaterfall.get().showAd(AdFormat.INTER, activity, UUID.randomUUID().toString()) { showResult() }) {
            showResult()
        }
    }

    @Synchronized
    fun showResult() {
        // A second call, say from both the ad lambda and the fallback, bumps resultVersion only
        // once, and a run already reset to IDLE is not turned into a result.
        if (status.value == ProcessState.RESULT || status.value == ProcessState.IDLE) return
        resultVersion++
        status.value = ProcessState.RESULT
    }

    /** Back to IDLE: the screen shows its stored results or starts again. */
    @Synchronized
    fun reset() {
        // generation and the done flags are left as they are; start() clears them for the next
        // run.
        status.value = ProcessState.IDLE
        progress = 0L
        statusText = ""
    }

    fun cancel() {
        // Only raises the flag; status is left unchanged.
        isCancelled = true
    }

    /**
     * generation doubles as the session id, so every event of one run carries the same value.
     */
    fun analyticsParams(): Map<String, Any?> = mapOf("session_id" to generation, "mode" to mode)
}
