/*
 * Wraps two platform calls: the ordinal of BlendMode.MULTIPLY, and an executor-based bindService
 * whose flag 1 is Context.BIND_AUTO_CREATE, returning whether the bind request succeeded.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BlendMode;

import java.util.concurrent.ExecutorService;

public final class BindingHelper {
    public static int getMultiplyBlendModeOrdinal() {
        return BlendMode.MULTIPLY.ordinal();
    }

    public static boolean bindServiceAutoCreate(Context context, Intent intent, ExecutorService executor, ServiceConnection connection) {
        return context.bindService(intent, 1, executor, connection);
    }
}
