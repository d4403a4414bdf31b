/*
 * Coroutine body that collects an interaction source's interactions into an InteractionCollector
 * bound to the ripple node and to the coroutine's own scope. create copies the constructor values
 * and records the receiver scope, and invoke starts the body. invokeSuspend runs two states: state
 * 0 starts collection and suspends, and state 1 returns Unit once collection ends.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RememberUpdatedInstanceCoroutine(
    val interactionSource: InteractionSource,
    val rippleNode: RippleInstance,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<*>?, Any?> {
    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = RememberUpdatedInstanceCoroutine(interactionSource, rippleNode, completion as Continuation<Any?>)
        coroutine.scope = value
        return coroutine as Continuation<Unit>
    }

    override fun invoke(receiver: CoroutineScope, continuation: Continuation<*>?): Any? {
        // The continuation must be non-null here; a null one throws.
        return (create(receiver, continuation!!) as RememberUpdatedInstanceCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val coroutineScope = scope as CoroutineScope
                val interactions: Flow<Interaction> = interactionSource.interactions
                val collector = InteractionCollector(rippleNode, coroutineScope)
                label = 1
                // Label moves to 1 before collecting, so the resume that follows the end of
                // collection lands in the completion branch.
                interactions.collect(collector, this)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
