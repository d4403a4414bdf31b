/*
 * Keeps a callback together with a request time. When called back with a map, it passes the
 * callback, that time and the map unchanged to b.b.
 */
package unnamed;

import java.util.Map;

public final class ConfigCallbackWrapper implements com.mbridge.msdk.config.manager.callback.a {
    public final com.mbridge.msdk.config.manager.callback.a callback;
    public final long requestTimeMs;

    public ConfigCallbackWrapper(long requestTimeMs, com.mbridge.msdk.config.manager.callback.a callback) {
        this.callback = callback;
        this.requestTimeMs = requestTimeMs;
    }

    @Override
    public final void a(Map map) {
        com.mbridge.msdk.config.manager.b.b(this.callback, this.requestTimeMs, map);
    }
}
