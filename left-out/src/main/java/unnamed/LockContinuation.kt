/*
 * Continuation frame that keeps suspended state in its fields. On resume it stores the result,
 * sets the top bit of label, and re-enters coordinator.e with itself.
 */
package unnamed

internal class LockContinuation<T>(
        val coordinator: ys4,
        completion: a61)
    : a61(completion)
{
    var lock: Any? = null
    var scope: Any? = null
    var stateValue: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any?
    {
        this.result = result
        label = label or Int.MIN_VALUE
        return coordinator.e(null, this)
    }
}
