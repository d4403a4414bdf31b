/*
 * Executor wrapper that runs tasks on a delegate; when the delegate rejects a task, the
 * RejectedExecutionException is set on the given completer instead of reaching the caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class RejectionForwardingExecutor implements Executor {
    public final Executor delegate;
    public final CallbackFuture.Completer future;

    public RejectionForwardingExecutor(Executor executor, CallbackFuture.Completer completer) {
        this.delegate = executor;
        this.future = completer;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(runnable);
        } catch (RejectedExecutionException e) {
            this.future.setException(e);
        }
    }
}
