package unnamed

object ChannelFlusher {
    suspend fun flushBufferIfFull(channel: WriteChannel) {
        // A closed channel rethrows its close cause before any buffer check.
        channel.closeCause()?.let { throw it }
        val buffer = channel.writeBuffer()
        buffer.getBuffer()
        // Flush once the pending buffer reaches 1 MiB
        if (buffer.size.toInt() >= 1 shl 20) {
            channel.flush()
        }
    }
}
