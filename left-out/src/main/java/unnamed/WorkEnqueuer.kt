/*
 * Wraps start and retry requests for a task key in task objects and submits them to the background
 * executor.
 */
package unnamed

import androidx.work.WorkerParameters

class WorkEnqueuer(@JvmField val workManager: WorkRunner, @JvmField val taskExecutor: BackgroundExecutor) {

    fun enqueueWork(key: ScheduledTaskKey, runtimeExtras: WorkerParameters.RuntimeExtras?) {
        // The enqueue task gets this whole enqueuer, while the retry task below gets only the work
        // runner.
        val task = EnqueueWorkTask(this, key, runtimeExtras)
        this.taskExecutor.execute(task)
    }

    fun enqueueRetry(key: ScheduledTaskKey, i: Int) {
        val task = RetryWorkTask(this.workManager, key, false, i)
        this.taskExecutor.execute(task)
    }
}
