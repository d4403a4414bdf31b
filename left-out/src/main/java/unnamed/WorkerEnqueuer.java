/*
 * Listener that, each time a work item finishes executing, wraps the finished WorkId with the
 * stored handler list, configuration and WorkDatabase in an ExecutedWorkTask. It hands that task
 * to the executor, so the follow-up handling happens when the executor runs it rather than inside
 * the callback.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkerEnqueuer implements WorkExecutedListener {
    public final Executor executor;
    public final List handlers;
    public final androidx.work.a config;
    public final WorkDatabase workDatabase;

    public WorkerEnqueuer(SerialWorkExecutor executor, List handlers, androidx.work.a config, WorkDatabase workDatabase) {
        this.executor = executor;
        this.handlers = handlers;
        this.config = config;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onWorkExecuted(WorkId workId, boolean needsReschedule) {
        this.executor.execute(new ExecutedWorkTask(this.handlers, workId, this.config, this.workDatabase));
    }
}
