/*
 * MediaDataSource that serves a video from a VideoFileCache that may still be downloading,
 * blocking each read until the requested bytes are on disk. getSize and readAt both wait on the
 * cache's lock object until the download side publishes totalLength or more file data, and each
 * gives up after a fixed amount of counted waiting. close marks the file cache closed, which ends
 * any pending waits, and removes this source from the static map under the model's cache key.
 */
package unnamed;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.oty.sya;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ConcurrentHashMap;

public final class ProxyMediaDataSource extends MediaDataSource {
    /**
     * Shared across all instances and threads and keyed by VideoCacheModel.getCacheKey; close
     * removes this source's entry.
     */
    public static final ConcurrentHashMap<String, ProxyMediaDataSource> cache;
    public final VideoFileCache progressiveCache;
    public final Context context;
    public long lengthCache;
    public final VideoCacheModel source;

    static {
        cache = new ConcurrentHashMap<String, ProxyMediaDataSource>();
    }

    {
        // Integer.MIN_VALUE, held as a long, marks the size as not yet computed.
        lengthCache = -2147483648L;
    }

    public ProxyMediaDataSource(Context context, VideoCacheModel source) {
        this.context = context;
        this.source = source;
        progressiveCache = new VideoFileCache(source);
    }

    @Override
    public final void close() throws IOException {
        this.source.getUrl();

        VideoFileCache fileCache = this.progressiveCache;
        if (fileCache != null) {
            try {
                // The file handle is closed at most once: closed is set after the try even when
                // closing throws, so a later close skips it.
                if (!fileCache.closed) {
                    fileCache.file.close();
                }
                File tempFile = fileCache.tempFile;
                if (tempFile != null) {
                    // Stamps the existing temp and complete files with the current time as their
                    // last-modified time.
                    tempFile.setLastModified(System.currentTimeMillis());
                }
                File completeFile = fileCache.completeFile;
                if (completeFile != null) {
                    completeFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable e) {
                // Failures here are reported through sya.ycx and not rethrown, so cleanup goes on
                // and the map entry is still removed.
                sya.ycx(e, "", "", "", 296);
            }
            fileCache.closed = true;
        }
        cache.remove(this.source.getCacheKey());
    }

    @Override
    public final long getSize() throws IOException {
        // The size is computed only once; the early -1 for a missing context or an empty URL is
        // not stored, so that check runs again on the next call.
        if (this.lengthCache == -2147483648L) {
            long length = -1L;
            if (context == null || TextUtils.isEmpty(source.getUrl())) {
                return -1L;
            }
            VideoFileCache fileCache = this.progressiveCache;
            // A finished download gives its length at once and also records it in totalLength for
            // readAt.
            if (fileCache.completeFile.exists()) {
                fileCache.totalLength = fileCache.completeFile.length();
                length = fileCache.totalLength;
            } else {
                // Wait until the download reports the total length, or give up after the timeout
                synchronized (fileCache.lock) {
                    // waited grows by 15 per round while each wait lasts at most 5 ms, so the
                    // 20000 limit allows 1334 waits, about 6.7 s if nothing notifies the lock;
                    // after that the size stays -1.
                    int waited = 0;
                    do {
                        // The wait ends as soon as the downloader has set totalLength or the cache
                        // has been closed.
                        if (fileCache.totalLength != -2147483648L || fileCache.closed) {
                            length = fileCache.totalLength;
                            break;
                        }
                        waited += 15;
                        try {
                            fileCache.lock.wait(5L);
                        } catch (InterruptedException e) {
                            sya.ycx(e, "", "", "", 354);
                            // An interrupt is turned into an IOException, the only checked type
                            // getSize declares.
                            throw new IOException("total length InterruptException");
                        }
                    } while (waited <= 20000);
                }
            }
            // If the cache was closed before any length arrived, totalLength can still be the
            // unset marker, and storing it makes the next call compute again.
            this.lengthCache = length;
        }
        return this.lengthCache;
    }

    @Override
    public final int readAt(long l, byte[] buffer, int offset, int length) throws IOException {
        VideoFileCache fileCache = this.progressiveCache;
        int result = -1;
        try {
            // A read that starts exactly at totalLength is end of stream, so -1 is returned
            // without touching the file.
            if (l != fileCache.totalLength) {
                int waitSum = 0;
                int readLength = 0;
                // The loop ends without data, returning -1, once the cache is closed. waitSum
                // grows by 33 per wait of up to 33 ms, so the 607th wait reaches 20031 and the
                // read times out after about 20 s.
                while (!fileCache.closed) {
                    synchronized (fileCache.lock) {
                        File completeFile = fileCache.completeFile;
                        // Bytes below the complete file's length, or the temp file's length while
                        // the download runs, are readable now; seek and read share one lock hold,
                        // so no other holder of the lock can move the file position between them.
                        if (l < (completeFile.exists() ? completeFile.length() : fileCache.tempFile.length())) {
                            fileCache.file.seek(l);
                            readLength = fileCache.file.read(buffer, offset, length);
                        } else {
                            waitSum += 33;
                            // waitingPosition exposes the offset this reader is blocked on while
                            // it waits, and -1 means that no reader is waiting.
                            fileCache.waitingPosition = l;
                            fileCache.lock.wait(33L);
                            fileCache.waitingPosition = -1L;
                        }
                    }
                    if (readLength > 0) {
                        result = readLength;
                        break;
                    }
                    // When the loader has finished, statusCode is not -100 and the header never
                    // arrived or the total length is -1, the read fails at once instead of waiting
                    // for the timeout.
                    if (fileCache.loader.isFinished() && fileCache.statusCode != -100
                            && (!fileCache.headerReceived || fileCache.totalLength == -1L)) {
                        throw new IOException();
                    }
                    if (waitSum >= 20000) {
                        throw new SocketTimeoutException();
                    }
                }
            }
        } catch (Throwable e) {
            // IOExceptions pass through unchanged and anything else, such as an
            // InterruptedException from wait, is wrapped, so readAt throws only IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException();
        }
        int bufferLength = buffer.length;
        return result;
    }
}
