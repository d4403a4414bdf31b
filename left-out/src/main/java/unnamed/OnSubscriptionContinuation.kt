/*
 * Saves the suspended state of onSubscription. On resume it stores the result, sets the top bit of
 * label and calls onSubscription again with itself.
 */
package unnamed

class OnSubscriptionContinuation(val flowCollector: SubscribedFlowCollector<Any?>, continuation: BaseContinuation?) : BaseContinuation(continuation) {
    var sharedFlow: ScopedCollector? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return flowCollector.onSubscription(this)
    }
}
