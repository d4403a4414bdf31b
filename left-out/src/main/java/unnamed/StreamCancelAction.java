/*
 * Cancels a stream: it sends a stream reset with CANCEL through the connection's writer, then
 * removes the stream id from the current push requests while holding the connection's lock. If the
 * write throws IOException, the removal is skipped and the exception is swallowed, and Unit is
 * returned in every case.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class StreamCancelAction implements Supplier {
    public final StreamConnection connection;
    public final int streamId;
    public final List pendingStreams;

    public StreamCancelAction(StreamConnection connection, int streamId, List pendingStreams) {
        this.connection = connection;
        this.streamId = streamId;
        this.pendingStreams = pendingStreams;
    }

    @Override
    public final Object invoke() {
        StreamConnection connection = this.connection;
        int streamId = this.streamId;
        connection.pushObserver.getClass();
        try {
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.currentPushRequests.remove(streamId);
                Unit unit = Unit.INSTANCE;
            }
        } catch (IOException e) {
        }
        return Unit.INSTANCE;
    }
}
