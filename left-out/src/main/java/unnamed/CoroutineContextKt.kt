/*
 * Builds coroutine contexts for new coroutines and scopes, and finds a caller frame to hold a
 * saved context. newScopeContext goes through newCoroutineContext and then adds
 * Dispatchers.Default if no interceptor is present, while prepareUndispatched stands alone.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun newCoroutineContext(context: CoroutineContext, addedContext: CoroutineContext, forNewScope: Boolean): CoroutineContext {
    // Each context is folded from false; only when both folds give false are the contexts simply
    // joined with plus.
    val hasInContext = context.fold(false, BooleanFoldOperation()) as Boolean
    val hasInAdded = addedContext.fold(false, BooleanFoldOperation()) as Boolean
    if (!hasInContext && !hasInAdded) {
        return context + addedContext
    }
    // CombineOperation gets this Ref, so the fold over context may replace it, and its final value
    // is appended after folded.
    val coroutineContext = Ref.ObjectRef<CoroutineContext>()
    coroutineContext.element = addedContext
    val folded = context.fold<CoroutineContext>(
        EmptyCoroutineContext,
        CombineOperation(coroutineContext, forNewScope)
    )
    // Only when addedContext itself gave true is the Ref folded again, from an empty context, with
    // ContextFoldOperation.
    if (hasInAdded) {
        coroutineContext.element = coroutineContext.element.fold<CoroutineContext>(
            EmptyCoroutineContext,
            ContextFoldOperation()
        )
    }
    return folded + coroutineContext.element
}

fun newScopeContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
    val combined: CoroutineContext = newCoroutineContext(scope.coroutineContext, context, true)
    val dispatcher = Dispatchers.Default
    // Default is added only when combined is not Default itself and has no
    // ContinuationInterceptor, so an explicit dispatcher wins.
    return if (combined !== dispatcher && combined.get(ContinuationInterceptor.Key) == null) combined.plus(
        dispatcher
    ) else combined
}

fun prepareUndispatched(
    continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?
): UndispatchedFrame<*>? {
    var undispatched: UndispatchedFrame<*>? = null
    if (continuation is CoroutineStackFrame && context.get(UndispatchedKey) != null) {
        // Ищем ближайший кадр-владелец вверх по цепочке вызовов
        var frame: CoroutineStackFrame = continuation
        // The walk starts at the caller, never testing the continuation itself, and stops at an
        // UndispatchedFrame, a DispatchedFrame or a null callerFrame.
        while (frame !is DispatchedFrame) {
            frame = frame.callerFrame ?: break
            if (frame is UndispatchedFrame<*>) {
                undispatched = frame
                break
            }
        }

        if (undispatched != null) {
            undispatched.saveContext(context, oldValue)
        }
        return undispatched
    }
    return undispatched
}
