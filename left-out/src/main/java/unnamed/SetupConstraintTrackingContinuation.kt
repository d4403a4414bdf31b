/*
 * A continuation for ConstraintTrackingWorker.b: each resume stores the result, sets the top bit
 * of label and calls ConstraintTrackingWorker.b again with itself.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

class SetupConstraintTrackingContinuation(
    val worker: ConstraintTrackingWorker,
    completion: a61?
) : a61(completion) {

    var workerInput: androidx.work.c? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ConstraintTrackingWorker.b(worker, this)
    }
}
