package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * A fresh SystemResultCollector is built for every invocation of the block.
 */
internal class InitializeDatasetCoroutine(private val fragment: SystemFragment) {

    suspend fun run() {
        val h = fragment
        val h1 = h.viewLifecycleOwner
        h1.collectWhileStarted { SystemResultCollector(fragment = h).run() }
    }
}

/** Runs [block] each time the owner is started, cancelling it when it stops. */
private suspend fun LifecycleOwner.collectWhileStarted(block: suspend CoroutineScope.() -> Unit) =
    repeatOnLifecycle(Lifecycle.State.STARTED, block)
