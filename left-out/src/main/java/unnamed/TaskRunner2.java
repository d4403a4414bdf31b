package unnamed;

import java.io.IOException;

/**
 * Runs one deferred action on a single payload, chosen by type: 0 wraps an Object array as a list,
 * 1 pings over a connection's writer, and every other value passes the payload to a static call.
 * The constructor takes the payload before the type.
 */
public final class TaskRunner2 implements Supplier {
    public final int type;
    public final Object payload;

    public TaskRunner2(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ArrayHelper.asList((Object[]) this.payload);
            case 1:
                ConnectionHandler connection = (ConnectionHandler) this.payload;
                try {
                    connection.writer.ping(false, 2, 0);
                    return Unit.INSTANCE;
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    connection.close(errorCode, errorCode, e);
                    return Unit.INSTANCE;
                }
            case 2:
                return yads.ga1.f((yads.ga1) this.payload);
            case 3:
                return yads.qy2.v((yads.qy2) this.payload);
            case 4:
                return yads.rn2.j((yads.rn2) this.payload);
            case 5:
                return yads.tp0.i((yads.tp0) this.payload);
            case 6:
                return yads.vn2.h((yads.vn2) this.payload);
            default:
                return yads.xn2.c((yads.xn2) this.payload);
        }
    }
}
