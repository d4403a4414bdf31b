/*
 * Task that sends a stream reset for one stream id with the given error code, and closes the whole
 * connection with PROTOCOL_ERROR if that write fails.
 */
package unnamed;

import java.io.IOException;

public final class StreamWriteTask implements Function0 {
    public final Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public StreamWriteTask(Connection connection, int streamId, ErrorCode errorCode) {
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        try {
            this.connection.writer.resetStream(this.streamId, this.errorCode);
        } catch (IOException e) {
            // The same code is passed for both close arguments, and the IOException is passed on
            // as the cause.
            ErrorCode protocolError = ErrorCode.PROTOCOL_ERROR;
            this.connection.close(protocolError, protocolError, e);
        }
        return Unit.INSTANCE;
    }
}
