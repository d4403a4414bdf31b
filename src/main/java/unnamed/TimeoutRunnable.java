/*
 * When run, passes the stored context and key to TimeoutHandler.resolve with the outcome
 * "timeout".
 */
package unnamed;

import android.content.Context;

public final class TimeoutRunnable implements Runnable {
    public final Context context;
    public final String key;

    public TimeoutRunnable(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public final void run() {
        TimeoutHandler.INSTANCE.resolve(this.context, this.key, "timeout");
    }
}
