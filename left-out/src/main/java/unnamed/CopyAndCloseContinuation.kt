/*
 * Continuation holding the resumed result and copy state, which re-enters
 * ByteReadChannelOperations.copyAndClose with itself so the suspended copy continues.
 */
package unnamed

class CopyAndCloseContinuation(completion: Continuation2<Any?>?) : BaseContinuation(completion) {
    var result: Any? = null

    var label: Int = 0

    var destination: Any? = null

    var source: WriteChannel? = null

    var remaining: Long = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ByteReadChannelOperations.copyAndClose(null, null, this)
    }
}
