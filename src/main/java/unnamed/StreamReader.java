package unnamed;

import java.io.IOException;

/**
 * Reads bytes from a data input.
 */
public interface StreamReader {

	/**
	 * Read up to len bytes into b starting at position off.
	 *
	 * @param b   the byte array data to write into
	 * @param off the starting position of b to write into
	 * @param len the number of bytes to write into b
	 * @return the number of bytes
	 * @throws IOException IOException
	 */
	int read(byte[] b, int off, int len) throws IOException;
}
