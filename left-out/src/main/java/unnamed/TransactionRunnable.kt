/*
 * Runnable that runs TransactionCoroutine to completion on the current thread with runBlocking,
 * using the given context minus its interceptor. Any throwable cancels the pending continuation
 * with that error.
 */
package unnamed

import com.moloco.sdk.acm.db.MetricsDb_Impl
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class TransactionRunnable(
    val context: CoroutineContext,
    val continuation: CancellableContinuation,
    val database: MetricsDb_Impl,
    val block: TransactionBlock
) : Runnable {

    override fun run() {
        val pending = continuation
        try {
            val minusKey = context.minusKey(ContinuationInterceptor.Key)
            val coroutine = TransactionCoroutine(database, pending, block, null)
            BuildersKt.runBlocking(minusKey, coroutine)
        } catch (error: Throwable) {
            pending.cancel(error)
        }
    }
}
