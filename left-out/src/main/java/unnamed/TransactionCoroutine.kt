/*
 * Runs a transaction block for the metrics database inside a context built from the caller's
 * dispatcher, then hands the block's outcome to a waiting continuation. The context gets a
 * TransactionElement wrapping the interceptor. It also gets a thread-local element keyed by that
 * element's identity hash and carrying the database's suspending-transaction id. The outcome
 * reaches the pending continuation directly when withContext returns without suspending, or
 * through state 1 when it resumes later.
 */
package unnamed

import com.moloco.sdk.acm.db.MetricsDb_Impl
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class TransactionCoroutine(
    val database: MetricsDb_Impl,
    val continuation: CancellableContinuation,
    val block: TransactionBlock,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<*>?, Any?> {

    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val coroutine = TransactionCoroutine(database, continuation, block, completion as Continuation<Any?>?)
        coroutine.scope = value
        return coroutine as Continuation<Unit>
    }

    override fun invoke(receiver: CoroutineScope, completion: Continuation<*>?): Any? {
        return (create(receiver, completion) as TransactionCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // The receiver scope must contain a ContinuationInterceptor; without one the cast
                // fails.
                val contextInterceptor = (scope as CoroutineScope)
                    .coroutineContext[ContinuationInterceptor.Key] as ContinuationInterceptor
                val transactionElement = TransactionElement(contextInterceptor)
                val suspendingTransactionId = database.getSuspendingTransactionId()

                val threadLocalElement = ThreadLocalElement(System.identityHashCode(transactionElement), suspendingTransactionId)
                val transactionContext = contextInterceptor.plus(transactionElement).plus(threadLocalElement)

                val pending = continuation as Continuation<Any?>
                // The scope field is reused to hold the pending continuation, so state 1 can find
                // it after resumption.
                scope = pending
                label = 1 // Update state before suspending

                val blockResult = BuildersKt.withContext(transactionContext, block, this)
                if (blockResult == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }

                pending.resumeWith(blockResult)
                return Unit
            }

            1 -> {
                val pending = scope as Continuation<Any?>
                // A failed result throws here, before the pending continuation is resumed.
                ResultKt.throwOnFailure(result)
                pending.resumeWith(result)
                return Unit
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
