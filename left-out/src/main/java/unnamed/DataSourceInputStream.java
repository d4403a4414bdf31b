/*
 * Adapts a DataSource to the InputStream API. The source is opened with the stored DownloadTask on
 * the first read, not in the constructor. All three read variants funnel into the three-argument
 * read. After close, any further read fails the state check.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** An {@link InputStream} that reads from a {@link DataSource}. */
public final class DataSourceInputStream extends InputStream {

  public final DataSource dataSource;
  public final DownloadTask dataSpec;
  public final byte[] singleByte;

  /**
   * Set by the first read, so constructing the stream never opens the source.
   */
  public boolean opened = false;
  public boolean closed = false;

  /**
   * @param dataSource The wrapped {@link DataSource}.
   * @param dataSpec Defines the data to be read.
   */
  public DataSourceInputStream(DataSource dataSource, DownloadTask dataSpec) {
    this.dataSource = dataSource;
    this.dataSpec = dataSpec;
    singleByte = new byte[1];
  }


  @Override
  public final int read(byte[] b, int offset, int readLength) throws IOException {
    StateChecks.checkState(!closed);
    if (!opened) {
      dataSource.open(dataSpec);
      opened = true;
    }
    int read = dataSource.read(b, offset, readLength);
    if (read == -1) {
      return -1;
    }
    return read;
  }

  @Override
  public final int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  @Override
  public final int read() throws IOException {
    int readLength = read(singleByte, 0, singleByte.length);
    if (readLength == -1) {
      return -1;
    }
    // Masking gives 0..255, so a data byte of 0xFF returns 255 and is not mistaken for the
    // end-of-stream value -1.
    return singleByte[0] & 0xFF;
  }

  @Override
  public final void close() throws IOException {
    // The flag makes close idempotent: a second call does not close the source again.
    if (!closed) {
      dataSource.close();
      closed = true;
    }
  }
}
