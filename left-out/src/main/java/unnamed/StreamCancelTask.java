/*
 * Cancels one pushed stream on a connection. It discards the stream's unread bytes from the
 * source, then writes a CANCEL reset for the stream id, and then drops the id from the
 * connection's pending push set while holding the connection's lock. An IOException silently stops
 * the remaining steps, and Unit is returned either way.
 */
package unnamed;

import java.io.IOException;

public final class StreamCancelTask implements Supplier {
    public final StreamConnection connection;
    public final int streamId;
    public final BufferSource source;
    public final int bytesToSkip;

    public StreamCancelTask(StreamConnection connection, int streamId, BufferSource source, int bytesToSkip, boolean unused) {
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.bytesToSkip = bytesToSkip;
    }

    @Override
    public final Object invoke() {
        StreamConnection connection = this.connection;
        int streamId = this.streamId;
        BufferSource source = this.source;
        int bytesToSkip = this.bytesToSkip;
        try {
            // Throws an uncaught NullPointerException when the connection has no push handler,
            // before anything is skipped or written.
            connection.pushHandler.getClass();
            source.skip((long) bytesToSkip);
            connection.writer.resetStream(streamId, StreamErrorCode.CANCEL);
            synchronized (connection) {
                connection.pendingPushStreams.remove(streamId);
                Unit unit = Unit.INSTANCE;
            }
        } catch (IOException e) {
        }
        return Unit.INSTANCE;
    }
}
