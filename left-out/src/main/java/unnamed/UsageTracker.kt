/*
 * Every method has a default body that returns zero, so an implementer overrides only the event or
 * range counts it actually tracks.
 */
package unnamed

interface UsageTracker {
    suspend fun recordEvent(timestamp: Long): LongResult {
        return LongResult(0L)
    }

    fun getSampleCount(source: Int, nowMillis: Long): Long {
        return 0L
    }

    suspend fun recordRange(start: Long, end: Long): LongResult {
        return LongResult(0L)
    }

    fun getRangeCount(snapshotVersion: Int, minStartMillis: Long, maxEndMillis: Long): Long {
        return 0L
    }
}
