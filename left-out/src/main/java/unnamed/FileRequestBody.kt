/*
 * Streams a file's bytes as a request body, reporting the file's current length and the given
 * media type.
 */
package unnamed

import java.io.File
import java.io.FileInputStream

class FileRequestBody(
    private val mediaType: sk4,
    private val file: File,
) : xu5() {
    override fun contentLength(): Long = file.length()

    override fun contentType(): sk4 = mediaType

    override fun writeTo(sink: af0) {
        ml3(FileInputStream(file), l87.d).use { sink.b(it) }
    }
}
