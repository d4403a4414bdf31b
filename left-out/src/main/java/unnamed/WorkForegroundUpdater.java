/*
 * Runs a foreground update for a work id off the caller's thread. setForeground wraps the id,
 * details and context in a ForegroundUpdateTask and launches it on the shared task executor,
 * returning a future handle. The task receives this updater, and through it the spec store taken
 * once from the database and the foreground handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

public final class WorkForegroundUpdater {
    static {
        WorkLogger.makeTag("WMFgUpdater");
    }

    public final WorkSpecStore workSpecDao;
    public final TaskExecutorHolder taskExecutor;
    public final ForegroundHandler foregroundHandler;

    @SuppressLint({"LambdaLast"})
    public WorkForegroundUpdater(WorkDatabase workDatabase,
            ForegroundHandler foregroundHandler, TaskExecutorHolder taskExecutorHolder) {
        this.foregroundHandler = foregroundHandler;
        this.taskExecutor = taskExecutorHolder;
        this.workSpecDao = workDatabase.workSpecDao();
    }

    public final CallbackFutures.FutureHandle setForeground(final Context context, final UUID id,
            final ForegroundDetails foregroundInfo) {
        return FutureLauncher.launch(this.taskExecutor.executor, "setForegroundAsync",
                new ForegroundUpdateTask(this, id, foregroundInfo, context));
    }
}
