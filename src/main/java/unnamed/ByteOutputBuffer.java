/*
 * Pairs a growable byte buffer, starting at 512 bytes, with a DataOutputStream that writes into
 * it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class ByteOutputBuffer {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream(512);
    public final DataOutputStream output = new DataOutputStream(bytes);
}
