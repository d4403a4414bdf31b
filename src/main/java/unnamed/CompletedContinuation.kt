/*
 * Singleton continuation for a coroutine that has already finished. Reading its context or
 * resuming it throws IllegalStateException with the toString message.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal object CompletedContinuation : Continuation<Any?>
{
    override val context: CoroutineContext
        get() = throw IllegalStateException(toString())

    override fun resumeWith(result: Result<Any?>)
    {
        throw IllegalStateException(toString())
    }

    override fun toString(): String
    {
        return "This continuation is already complete"
    }
}
