/*
 * Wraps the delegate's sink and source in the cache's own Sink and Source, and passes cancel to
 * the delegate.
 */
package unnamed

internal class CacheStreams(private val cache: DiskCache) : StreamPair {
    override val sink = cache.Sink(cache.delegate.streams().sink, -1L, true)
    override val source = cache.Source(cache.delegate.streams().source, -1L, true)

    override fun cancel() {
        cache.delegate.cancel()
    }
}
