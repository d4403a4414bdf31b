/*
 * Turns a StateFlow into Compose State that starts from the flow's current value and updates only
 * while the lifecycle owner from the composition is at least STARTED. Collection stops when the
 * lifecycle drops below that state and starts again when it returns.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(): State<T> {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val value = value
    val minActiveState = Lifecycle.State.STARTED
    val context = EmptyCoroutineContext
    // The keys after the initial value restart the producer whenever the flow, lifecycle, minimum
    // state or context change.
    return produceState(value, this, lifecycle, minActiveState, context) {
        // Collects only while the lifecycle is at least STARTED
        lifecycle.repeatOnLifecycle(minActiveState) {
            withContext(context) {
                this@collectAsStateWithLifecycle.collect { this@produceState.value = it }
            }
        }
    }
}
