/*
 * Drives a value from 0 up to durationMs on the lifecycle's main-thread scope, calling onUpdate
 * about once per millisecond and onFinish once the value reaches the duration. startTime is the
 * shared anchor: start, resume and speedUp shift it so that (now − startTime) × speed gives the
 * current value.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomValueAnimator(
    private val scope: LifecycleOwner,
    private val durationMs: Long,
    private val onUpdate: (Long) -> Unit,
    private val startOffset: Long,
    private val onFinish: () -> Unit
) {
    private var running = false
    private var job: Job? = null
    private var speed = 1.0
    private var startTime = 0L
    private var elapsed = 0L
    private var finished = false
    var accelerated = false
        private set

    fun speedUp() {
        speed = 4.0
        val now = SystemClock.uptimeMillis()
        // Moves the anchor so the value does not jump. Going from speed 1 after 1000 ms, the new
        // startTime is now − 250, and 250 × 4 = 1000.
        startTime = now - ((now - startTime) / speed).toLong()
        accelerated = true
    }

    private suspend fun runLoop() {
        while (running) {
            val now = SystemClock.uptimeMillis()
            val virtual = ((now - startTime) * speed).toLong()
            val value = virtual.coerceAtMost(durationMs)
            onUpdate(value)

            if (value >= durationMs) {
                running = false
                finished = true
                onFinish()
                // The loop condition is now false, so continue ends the loop without another
                // delay.
                continue
            }
            delay(1)
        }
    }

    fun pause() {
        if (!running) return
        running = false
        elapsed = SystemClock.uptimeMillis() - startTime
        job?.cancel()
    }

    fun resume() {
        if (running || finished) return
        running = true
        val now = SystemClock.uptimeMillis()
        // Rebuilds the anchor from the raw time elapsed before pause, so the value resumes where
        // it stopped.
        startTime = now - elapsed
        job = scope.lifecycleScope.launch(Dispatchers.Main) { runLoop() }
    }

    fun start() {
        if (running) return
        running = true
        val now = SystemClock.uptimeMillis()
        startTime = now - startOffset.coerceIn(0L, durationMs)
        job = scope.lifecycleScope.launch(Dispatchers.Main) { runLoop() }
    }

    fun reset() {
        if (!running) return
        running = false
        job?.cancel()
        elapsed = 0L
    }
}
