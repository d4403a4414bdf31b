/*
 * Task element whose work runs as a suspending call that is given a TaskContext.
 */
package unnamed

interface SuspendingTask : TaskElement {
    suspend fun execute(context: TaskContext)
}
