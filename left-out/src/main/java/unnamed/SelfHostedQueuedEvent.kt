/*
 * Holds one queued event: its local id, an optional batch id and index, the serialized text, the
 * attempt count and the event object. Equality and hashing use all six fields.
 */
package unnamed

class SelfHostedQueuedEvent(
    val localId: Long,
    val batchId: String?,
    val eventIndex: Int?,
    val serializedEvent: String,
    val attemptCount: Int,
    val event: SelfHostedEvent,
) {
    /**
     * Two entries with the same localId but a different attemptCount are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfHostedQueuedEvent) return false
        return localId == other.localId &&
            batchId == other.batchId &&
            eventIndex == other.eventIndex &&
            serializedEvent == other.serializedEvent &&
            attemptCount == other.attemptCount &&
            event == other.event
    }

    /**
     * Hashes the same fields in the same order as equals, multiplying by 31 at each step. A null
     * batchId or eventIndex adds 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var hash = localId.hashCode()
        hash = 31 * hash + (batchId?.hashCode() ?: 0)
        hash = 31 * hash + (eventIndex?.hashCode() ?: 0)
        hash = 31 * hash + serializedEvent.hashCode()
        hash = 31 * hash + attemptCount.hashCode()
        hash = 31 * hash + event.hashCode()
        return hash
    }

    override fun toString(): String {
        return "SelfHostedQueuedEvent(localId=$localId, batchId=$batchId, eventIndex=$eventIndex, serializedEvent=$serializedEvent, attemptCount=$attemptCount, event=$event)"
    }
}
