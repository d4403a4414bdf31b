/*
 * A Supplier that writes one window update for a stream through the connection's writer. If that
 * write throws IOException, the connection is closed with PROTOCOL_ERROR and the exception is
 * passed on, so the failure is never returned to the caller.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask implements Supplier {
    public final MultiplexConnection connection;
    public final int streamId;
    public final long increment;

    public WindowUpdateTask(MultiplexConnection connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        MultiplexConnection connection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;
        try {
            connection.writer.windowUpdate(streamId, increment);
            return xl7.a;
        } catch (IOException e) {
            StreamErrorCode errorCode = StreamErrorCode.PROTOCOL_ERROR;
            // The same error code is passed in both code positions, along with the original
            // exception.
            connection.closeWithError(errorCode, errorCode, e);
            return xl7.a;
        }
    }
}
