/*
 * Runs the wrapped task and logs any RuntimeException, including a NullPointerException from a
 * null task, under the "ServiceConnMgrImpl" tag instead of letting it escape. Errors still
 * propagate.
 */
package unnamed;

import android.util.Log;

public final class SafeRunnable implements Runnable {

    public final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable task = this.task;
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.e("ServiceConnMgrImpl", "error caused by ", e);
        }
    }
}
