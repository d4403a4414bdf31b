/*
 * Supplier with two behaviours chosen by kind. Kind 0 hands a new HTTP/2 stream to its
 * connection's listener and keeps any IOException inside the task. Any other kind returns what a
 * static service helper builds from the captured module and registry.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.io.IOException;

public final class ConnectionTask implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConnectionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                H2Connection connection = (H2Connection) this.first;
                H2Stream stream = (H2Stream) this.second;
                try {
                    // If the listener throws IOException, the failure is logged with the
                    // connection name and the stream is closed with PROTOCOL_ERROR, so the
                    // exception does not leave this task.
                    connection.listener.onStream(stream);
                } catch (IOException e) {
                    okhttp3.internal.platform.c platform = okhttp3.internal.platform.c.a_4;
                    okhttp3.internal.platform.c.a_4.j("Http2Connection.Listener failure for " + connection.name, 4, e);
                    // An IOException while closing is dropped, so the task still returns Unit
                    // after both steps fail.
                    try {
                        stream.close(H2ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;
            default:
                return ServiceProvider.z0((UnityAdsModule) this.first, (ServicesRegistry) this.second);
        }
    }
}
