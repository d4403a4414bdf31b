/*
 * Creates a coroutine from the block without starting it, then starts it in onStart by resuming it
 * through the context's interceptor as a cancellable dispatch.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope

internal class LaunchedCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : ScopeCoroutine(parentContext, false) {
    @JvmField
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    /**
     * Any error thrown while dispatching goes to DispatchFailures together with this coroutine,
     * rather than escaping from onStart.
     */
    override fun onStart() {
        val continuation = this.continuation
        try {
            DispatchedResumes.resumeCancellable(continuation.intercepted(), Unit)
            return
        } catch (e: Throwable) {
            DispatchFailures.report(this, e)
        }
    }
}
