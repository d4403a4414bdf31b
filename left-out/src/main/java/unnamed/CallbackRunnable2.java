/*
 * Runs a supplier once and hands the outcome to a callback: the returned value goes to setResult
 * and any throwable to setException, unless the shared cancel flag was already set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackRunnable2 implements Runnable{

    public final AtomicBoolean cancelled;
    public final CallbackFutureAdapter.ResultCallback callback;
    public final Supplier task;

    public CallbackRunnable2(AtomicBoolean cancelled, CallbackFutureAdapter.ResultCallback callback, Supplier task) {
        this.cancelled = cancelled;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void run() {
        final CallbackFutureAdapter.ResultCallback callback = this.callback;
        final Supplier task = this.task;
        // The flag is read only once, before starting; cancelling after this point does not stop
        // the task or the callback.
        if (cancelled.get()) {
            return;
        }
        try {
            Object result = task.invoke();
            // A throw from setResult itself is also caught and passed on to setException.
            callback.setResult(result);
        } catch (Throwable t) {
            callback.setException(t);
        }
    }
}
