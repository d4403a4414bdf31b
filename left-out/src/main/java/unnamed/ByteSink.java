/*
 * Interface for a byte destination that is attached to a DownloadTask, receives array ranges
 * through write and is then closed.
 */
package unnamed;

import java.io.IOException;

public interface ByteSink {
    void attach(DownloadTask downloadTask) throws IOException;

    void close() throws IOException;

    void write(byte[] data, int offset, int length) throws IOException;
}
