/*
 * Pulls one requested byte range into a cache by walking it from the start position: runs the
 * cache already holds are skipped, and each gap is opened on the upstream source, drained through
 * a reused 128 KiB buffer and closed, with the bytes not kept here. cacheData advances the
 * position and contentLength fields as it goes, so one instance serves one pass over one request.
 * When the length is unknown it comes from cache metadata or is learned when the last block ends.
 */
package unnamed;

import androidx.media3.datasource.cache.Cache;

import java.io.IOException;

public final class CacheFiller {
    public final byte[] buffer;
    public final Cache cache;
    public final String cacheKey;
    public long contentLength;
    public final DownloadTask dataSpec;
    public long position;
    public final androidx.media3.datasource.cache.a upstream;

    public CacheFiller(androidx.media3.datasource.cache.a upstream, DownloadTask downloadTask) {
        this.upstream = upstream;
        this.cache = upstream.a;
        this.dataSpec = downloadTask;
        this.buffer = new byte[131072];
        String str = downloadTask.key;
        // Cache entries are keyed by the task's key when it is set, otherwise by its URI string.
        this.cacheKey = str == null ? downloadTask.uri.toString() : str;
        this.position = downloadTask.position;
    }

    // Walks the content block by block and reads every uncached block through the upstream source.
    public final void cacheData() throws IOException {
        DownloadTask dataSpec = this.dataSpec;
        long startPosition = dataSpec.position;
        long requestLength = dataSpec.length;
        this.cache.b(startPosition, requestLength, this.cacheKey);
        long specLength = dataSpec.length;
        // A known length fixes the end at start plus length, so 1000 + 4000 gives 5000; a length
        // of -1 means unbounded, and the metadata length is tried instead, which stays -1 if it is
        // also unknown.
        if (specLength != -1L) {
            this.contentLength = dataSpec.position + specLength;
        } else {
            long length = ContentMetadataUtil.getContentLength(this.cache.getContentMetadata(this.cacheKey));
            this.contentLength = length == -1L ? -1L : length;
        }
        while (true) {
            long end = this.contentLength;
            // The loop stops once position reaches a known end; with an unknown end it only stops
            // after a last block has set contentLength.
            if (end != -1L && this.position >= end) {
                return;
            }
            long maxLength = end == -1L ? Long.MAX_VALUE : end - this.position;
            // A positive result is the length of a cached run at position, which is skipped; a
            // negative result is minus the length of the gap before the next cached data, so -500
            // at 1000 means bytes 1000 to 1499 must be fetched.
            long cachedLength = this.cache.getCachedLength(this.cacheKey, this.position, maxLength);
            if (cachedLength > 0L) {
                this.position += cachedLength;
                continue;
            }
            long blockLength = -cachedLength;
            // A gap of Long.MAX_VALUE means no cached data follows, so the block is treated as
            // open-ended.
            if (blockLength == Long.MAX_VALUE) {
                blockLength = -1L;
            }
            long blockStart = this.position;
            // Only a last block, one that reaches the known end or has no length, may move
            // contentLength afterwards.
            boolean isLastBlock = blockStart + blockLength == this.contentLength || blockLength == -1L;
            androidx.media3.datasource.cache.a upstream = this.upstream;
            long resolvedLength;
            boolean opened = true;
            // A bounded open is tried first; if it throws, the source is closed and the block is
            // reopened with no length, and a second failure propagates.
            if (blockLength != -1L) {
                DownloadTask.Builder builder = dataSpec.buildUpon();
                builder.position = blockStart;
                builder.length = blockLength;
                DownloadTask blockSpec = builder.build();
                try {
                    resolvedLength = upstream.a(blockSpec);
                } catch (IOException e) {
                    DataSourceCloser.closeQuietly(upstream);
                    resolvedLength = -1L;
                    opened = false;
                }
            } else {
                resolvedLength = -1L;
                opened = false;
            }
            if (!opened) {
                DownloadTask.Builder builder = dataSpec.buildUpon();
                builder.position = blockStart;
                builder.length = -1L;
                DownloadTask blockSpec = builder.build();
                try {
                    resolvedLength = upstream.a(blockSpec);
                } catch (IOException e) {
                    DataSourceCloser.closeQuietly(upstream);
                    throw e;
                }
            }
            int totalBytesRead;
            try {
                // On the last block the length reported by the upstream moves the end, so opening
                // at 4000 with 800 bytes available sets the end to 4800.
                if (isLastBlock && resolvedLength != -1L) {
                    long resolvedEnd = resolvedLength + blockStart;
                    if (this.contentLength != resolvedEnd) {
                        this.contentLength = resolvedEnd;
                    }
                }
                int bytesRead = 0;
                totalBytesRead = 0;
                // Reads until the source returns -1, counting the bytes and discarding them.
                while (bytesRead != -1) {
                    byte[] buffer = this.buffer;
                    bytesRead = upstream.read(buffer, 0, buffer.length);
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                    }
                }
                // After the last block is drained the end becomes what was actually read, so the
                // outer loop terminates even when the reported length was wrong.
                if (isLastBlock) {
                    long readEnd = totalBytesRead + blockStart;
                    if (this.contentLength != readEnd) {
                        this.contentLength = readEnd;
                    }
                }
            } catch (IOException e) {
                // A read failure closes the upstream quietly before rethrowing, so the source is
                // not left open.
                DataSourceCloser.closeQuietly(upstream);
                throw e;
            }
            upstream.close();
            // The next pass starts after the bytes actually read, even if that differs from the
            // planned block length.
            this.position = blockStart + totalBytesRead;
        }
    }
}
