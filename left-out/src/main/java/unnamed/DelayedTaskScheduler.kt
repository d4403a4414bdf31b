/*
 * Posts a per-key task to the main handler that runs 90 minutes later, removes its own entry and
 * enqueues the key's unique work name. The pending map, guarded by lock, is what lets cancel find
 * the runnable to pull back off the handler. If the task has already run, cancel finds no entry
 * and does nothing.
 */
package unnamed

class DelayedTaskScheduler(
    val handler: MainHandler,
    val dispatcher: WorkEnqueuer
) {

    val lock = Any()

    val pendingTasks = mutableMapOf<ScheduledTaskKey, Runnable>()

    fun cancel(key: ScheduledTaskKey) {
        val pending = synchronized(lock) {
            pendingTasks.remove(key)
        }
        if (pending != null) {
            handler.removeCallback(pending)
        }
    }

    fun schedule(key: ScheduledTaskKey) {
        val task = ExpireTask(key)
        synchronized(lock) {
            pendingTasks[key] = task
        }
        // 90 * 60,000 gives a delay of 5,400,000 ms.
        handler.postDelayed(90 * MINUTE_MILLIS, task)
    }

    private inner class ExpireTask(
        private val key: ScheduledTaskKey
    ) : Runnable {

        override fun run() {
            synchronized(lock) {
                pendingTasks.remove(key)
            }
            dispatcher.enqueue(key.uniqueWorkName)
        }
    }

    companion object {
        private const val MINUTE_MILLIS = 60 * 1000L
    }
}
