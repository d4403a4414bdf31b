/*
 * Keeps a suspended readBuffer call's channel, buffer, resume result and state word, and on resume
 * calls readBuffer again with itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for coroutine support when reading bytes from a ByteReadChannel.
 */
class ReadBufferContinuation(
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var channel: ByteReadChannel? = null
    var buffer: ChannelBuffer? = null

    var result: Any? = null
    var state = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of state and keeps its lower bits before readBuffer is re-entered.
        state = state or Int.MIN_VALUE
        return ByteReadChannelOperationsKt.readBuffer(null, this)
    }
}
