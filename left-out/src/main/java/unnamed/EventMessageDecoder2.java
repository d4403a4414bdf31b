/*
 * Decodes a buffer into Metadata holding one EventMessage. It reads, in order, scheme id, value,
 * duration, id, then the rest as message data.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder2 extends BaseSerialCodec {
    public EventMessageDecoder2(int kind) {
        super(kind);
    }

    @Override
    public final Metadata buildMetadata(MetadataInput input, ByteBuffer buffer) {
        // array() needs an array-backed buffer, otherwise it throws UnsupportedOperationException.
        ByteArrayReader reader = new ByteArrayReader(buffer.array(), buffer.limit());
        String schemeIdUri = reader.readNullTerminatedString();
        schemeIdUri.getClass();
        String value = reader.readNullTerminatedString();
        value.getClass();
        long durationMs = reader.readUnsignedInt();
        long id = reader.readUnsignedInt();
        // Copies every byte left between the reader's position and limit, so an empty tail yields
        // an empty array.
        byte[] messageData = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
        return new Metadata(new EventMessage(schemeIdUri, value, durationMs, id, messageData));
    }
}
