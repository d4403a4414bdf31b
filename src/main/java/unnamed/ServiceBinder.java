/*
 * Reorders arguments for Context.bindService's flags-and-Executor overload, which runs connection
 * callbacks on the given executor and returns whether binding started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {

    /* Binds through the executor-based bindService overload. */
    public static boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        return context.bindService(intent, i, executor, serviceConnection);
    }
}
