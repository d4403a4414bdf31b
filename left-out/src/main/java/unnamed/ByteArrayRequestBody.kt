/*
 * Exposes a slice of a byte array as a request body: its length is byteCount, and writeTo sends
 * byteCount bytes starting at offset to the sink.
 */
package unnamed

import java.io.IOException

class ByteArrayRequestBody(
    private val mediaType: ContentMediaType?,
    private val content: ByteArray,
    private val byteCount: Int,
    private val offset: Int
) : HttpRequestBody() {
    override fun contentLength(): Long {
        return byteCount.toLong()
    }

    override fun contentType(): ContentMediaType? {
        return mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: DataSink) {
        sink.write(offset, byteCount, content)
    }
}
