/*
 * Input contract for extractors, with a read position, a separate peek position that can be reset,
 * and a length query. The boolean overloads of peekFully and readFully take an allowEndOfInput
 * flag and return a result, while the void forms return nothing.
 */
package unnamed;

import java.io.IOException;

public interface ExtractorInput2 extends ByteReader {
    void advancePeekPosition(int length) throws IOException;

    int peek(int offset, int length, byte[] buffer) throws IOException;

    long getLength();

    long getPeekPosition();

    long getPosition();

    void peekFully(byte[] buffer, int offset, int length) throws IOException;

    boolean peekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException;

    void readFully(byte[] buffer, int offset, int length) throws IOException;

    boolean readFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException;

    void resetPeekPosition();

    int skip(int length) throws IOException;

    void skipFully(int length) throws IOException;
}
