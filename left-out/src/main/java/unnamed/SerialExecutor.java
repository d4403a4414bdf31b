/*
 * Executor that runs submitted tasks one at a time, in submission order, on a wrapped Executor.
 * execute queues a wrapper and starts it only when nothing is in flight; each wrapper, when it
 * finishes, hands off to the next queued task. The lock guards both the queue and currentTask,
 * which stays non-null from the start of each task until its hand-off.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements TaskExecutor {

    public final Executor executor;

    public final Object lock;
    public final ArrayDeque<TaskWrapper> tasks;
    public Runnable currentTask;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(new TaskWrapper(this, command));
            if (currentTask == null) {
                // A null currentTask means the chain is idle; otherwise the running wrapper picks
                // this task up when it ends.
                scheduleNext();
            }
        }
    }

    // Callers must hold the lock.
    public final void scheduleNext() {
        currentTask = tasks.poll();
        if (currentTask != null) {
            executor.execute(currentTask);
        }
    }

    public static final class TaskWrapper implements Runnable {

        public final SerialExecutor serialExecutor;
        public final Runnable runnable;

        public TaskWrapper(SerialExecutor serialExecutor, Runnable runnable) {
            this.serialExecutor = serialExecutor;
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            try {
                runnable.run();
            } finally {
                synchronized (serialExecutor.lock) {
                    serialExecutor.scheduleNext();
                }
            }
        }
    }
}
