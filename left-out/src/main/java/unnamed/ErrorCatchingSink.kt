package unnamed

import java.io.EOFException
import java.io.IOException

/**
 * A forwarding sink that passes IO failures to [onError] instead of throwing them.
 * Once a failure has occurred, further writes are skipped.
 */
class ErrorCatchingSink(
    delegate: fl6,
    @JvmField val onError: bw1,
) : pt2(delegate) {
    @JvmField
    var failed = false

    @Throws(EOFException::class)
    override fun Y(source: pe0, byteCount: Long) {
        // After a failure, bytes are still consumed from source, so the caller's buffer advances
        // as if they had been written.
        if (failed) {
            source.skip(byteCount)
            return
        }
        try {
            super.Y(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError.invoke(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError.invoke(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError.invoke(e)
        }
    }
}
