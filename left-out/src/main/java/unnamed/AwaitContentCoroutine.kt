/*
 * Suspending extension that calls awaitContent with zero and returns its result.
 */
package unnamed

internal suspend fun RawSourceChannel.awaitContentClosure(): Any? {
    return awaitContent(0)
}
