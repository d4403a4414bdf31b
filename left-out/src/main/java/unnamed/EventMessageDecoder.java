/*
 * Decodes a raw buffer into a Metadata holding one EventMessage by reading, in order, two strings,
 * two longs, and then every remaining byte as the message data. That order matches the
 * EventMessage constructor: scheme, value, duration, id, data.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends BaseSerialCodec {
    public EventMessageDecoder(int i) {
        super(i);
    }

    @Override
    public final Metadata buildExoMetadata(TimedInputBuffer inputBuffer, ByteBuffer rawMetadata) {
        // array() requires an array-backed buffer, and reading starts at array index 0 whatever
        // the buffer's position, stopping at limit.
        byte[] array = rawMetadata.array();
        int limit = rawMetadata.limit();
        ByteReader reader = new ByteReader(array, limit);
        String string = reader.readString();
        // getClass() forces a NullPointerException if either string read back as null.
        string.getClass();
        String string2 = reader.readString();
        string2.getClass();
        return new Metadata(new EventMessage(string, string2, reader.readLong(), reader.readLong(), Arrays.copyOfRange(reader.data, reader.start, reader.end)));
    }
}
