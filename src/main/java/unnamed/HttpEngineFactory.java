/*
 * Returns a new HttpEngine builder for the context; HttpEngine requires API 34 or later.
 */
package unnamed;

import android.content.Context;
import android.net.http.HttpEngine;

public final class HttpEngineFactory {
    public static HttpEngine.Builder createHttpEngineBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }
}
