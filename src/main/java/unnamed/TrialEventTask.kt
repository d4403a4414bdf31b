/*
 * Logs one trial_start analytics event, with the given map as its parameters, when invoked; the
 * scope and the completion are not used.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports that a free trial has started, with the purchase's orderId, productId and purchaseToken
 * in [taskMap]. ProductTrialHandler launches it on the IO dispatcher.
 */
class TrialEventTask(
    private val taskMap: Map<String, String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.getInstance().logEvent("trial_start", taskMap)
    }
}
