/*
 * Adapts a ReadChannel to a blocking InputStream. Each read blocks the calling thread with
 * runBlocking until the channel has buffered content, then copies bytes out of that buffer.
 */
package unnamed

import java.io.InputStream
import kotlin.math.min
import kotlinx.coroutines.runBlocking

internal class SourceInputStream(private val source: ReadChannel) : InputStream() {

    override fun close() {
        cancelChannel(source)
    }

    override fun read(): Int {
        if (source.isClosed()) return -1

        // Block until more data is available.
        if (source.buffer().exhausted()) {
            runBlocking { source.awaitContent() }
        }

        // The channel may close while awaiting content, so closure is checked again before
        // reading; the mask maps the signed byte into 0..255, as InputStream requires.
        return if (source.isClosed()) -1 else source.buffer().readByte().toInt() and 0xFF
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (source.isClosed()) return -1

        // Block until more data is available.
        if (source.buffer().exhausted()) {
            runBlocking { source.awaitContent() }
        }

        val toReadLimit = min(source.buffer().size.toInt(), len)
        return source.buffer().readInto(off, off + toReadLimit, b).let {
            when {
                it >= 0 -> it
                source.isClosed() -> -1
                else -> 0
            }
        }
    }
}
