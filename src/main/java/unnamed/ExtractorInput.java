package unnamed;

import java.io.IOException;

/**
 * Input that supports reading, peeking and skipping data.
 */
public interface ExtractorInput extends StreamReader {

    /** Returns the current read position in the stream. */
    long getPosition();

    /** Returns the length of the source in bytes. */
    long getLength();

    /** Returns the peek position in the stream. */
    long getPeekPosition();

    /**
     * Resets the peek position to equal the read position.
     */
    void resetPeekPosition();

    /**
     * Peeks data without consuming it.
     *
     * @param length The maximum number of bytes to peek from the input.
     * @param offset The offset in the target array at which the data will be written.
     * @param data The target array.
     * @return The number of bytes peeked.
     */
    int peek(int length, int offset, byte[] data) throws IOException;

    /**
     * Peeks {@code length} bytes into {@code target} at {@code offset}.
     *
     * @return True if the peek was successful.
     */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /**
     * Peeks {@code length} bytes into {@code target} at {@code offset}.
     */
    void peekFully(byte[] target, int offset, int length) throws IOException;

    /**
     * Reads {@code length} bytes from the input.
     *
     * @param target A target array into which data should be written.
     * @param offset The offset into the target array at which to write.
     * @param length The number of bytes to read from the input.
     * @param allowEndOfInput Whether reaching the end of the input is allowed.
     * @return True if the read was successful.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException;

    /**
     * Reads {@code length} bytes from the input.
     *
     * @param target A target array into which data should be written.
     * @param offset The offset into the target array at which to write.
     * @param length The number of bytes to read from the input.
     */
    void readFully(byte[] target, int offset, int length) throws IOException;

    /**
     * Skips {@code length} bytes from the input.
     *
     * @param length The number of bytes to skip.
     * @return The number of bytes skipped.
     */
    int skip(int length) throws IOException;

    /**
     * Advances the peek position by {@code length} bytes.
     *
     * @param length The number of bytes to skip.
     */
    void advancePeekPosition(int length) throws IOException;

    /**
     * Skips exactly {@code length} bytes from the input.
     *
     * @param length The number of bytes to skip.
     */
    void skipFully(int length) throws IOException;

}
