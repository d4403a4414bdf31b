/*
 * Runs a delayed callback against a MainActivity. prepare waits delayMillis, suspends until the
 * attachment's weak reference yields a live activity, and calls back only if the attachment is
 * neither released nor finished. The finally block runs even on cancellation: it clears registered
 * and unregisters from any activity still present.
 */
package unnamed

import com.zenbevex.superapp.presentation.activity.MainActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class PrepareActionCoroutine(
    private val delayMillis: Long,
    private val state: ActivityAttachment,
    private val callback: (MainActivity) -> Unit
) {
    suspend fun prepare() {
        try {
            delay(delayMillis)
            val activity = ActivityFlowWrapper(state.activityRef).first() // Wait for activity to become non-null
            if (!state.released && !state.finished.value) {
                callback(activity)
            }
        } finally {
            state.registered = false
            state.activityRef.value?.get()?.unregister(state)
        }
    }


    private class ActivityFlowWrapper(
        private val source: StateFlow<WeakReference<MainActivity>?>
    ) : Flow<MainActivity> {
        override suspend fun collect(collector: FlowCollector<MainActivity>) {
            source.collect(object : FlowCollector<WeakReference<MainActivity>?> {
                override suspend fun emit(value: WeakReference<MainActivity>?) {
                    // Skips null and cleared references, so first() resumes only with a live
                    // activity.
                    value?.get()?.let { collector.emit(it) }
                }
            })
        }
    }
}
