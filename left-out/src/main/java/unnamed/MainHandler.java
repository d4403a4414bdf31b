/*
 * Wraps one Handler bound to the main looper, so runnables posted through it run on the main
 * thread and can be removed again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public final Handler handler = HandlerFactory.create(Looper.getMainLooper());

    public final void removeCallback(Runnable runnable) {
        this.handler.removeCallbacks(runnable);
    }

    public final void postDelayed(long j, Runnable runnable) {
        // The delay comes first here, the reverse of Handler.postDelayed.
        this.handler.postDelayed(runnable, j);
    }
}
