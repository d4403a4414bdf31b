/*
 * Describes a request through four accessors. Name, token and headers are marked non-null, while
 * the binder may be null.
 */
package unnamed;

import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public abstract class RequestInfo {
    @NonNull
    public abstract String getName();

    @Nullable
    public abstract IBinder getBinder();

    @NonNull
    public abstract String getToken();

    @NonNull
    public abstract Map<String, String> getHeaders();
}
