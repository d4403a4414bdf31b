@file:JvmName("CoroutineUtils2")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Completion that ignores the result of a coroutine nobody waits for. */
@JvmField
val EMPTY_CONTINUATION: Continuation<Any?> = object : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    // Every result, including a failure, is discarded.
    override fun resumeWith(result: Result<Any?>) {}
}

/**
 * Without a [cause], starts flushing and closing [channel] without waiting for it;
 * otherwise passes [cause] to the channel.
 */
fun closeQuietly(channel: oh0, cause: Throwable?) {
    // On normal completion, flushing and closing are started but not awaited, so this returns
    // before the channel is closed.
    if (cause == null) {
        val flushAndClose: suspend () -> Unit = channel::flushAndClose
        val completion = EMPTY_CONTINUATION
        try {
            ew1.c(co3.b(xn3(flushAndClose)), Unit)
        } catch (error: Throwable) {
            e.b(completion, error)
        }
    } else {
        channel.c(cause)
    }
}

/** Launches [block] in this scope and returns the channel together with the launched job. */
fun CoroutineScope.launchWithResult(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): ResultHolder {
    val channel = dg0(0)
    val job = launch(context) {
        block()
    }
    // This runs on normal completion, failure and cancellation; cancellation passes a
    // CancellationException, so the channel receives that cause rather than being flushed.
    job.invokeOnCompletion { cause -> closeQuietly(channel, cause) }
    return ResultHolder(channel, job)
}
