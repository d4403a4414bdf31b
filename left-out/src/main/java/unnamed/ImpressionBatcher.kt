/*
 * Buffers impressions in a queue capped at 500 and sends them to the impressions endpoint in
 * batches of up to 100. enqueue adds an item and, when no flush is pending or running, launches a
 * delayed or immediate flush. flush takes one batch under the lock, sends it without holding the
 * lock, then takes the lock again to reset the backoff or to requeue the batch and schedule a
 * retry. The flags flushScheduled, fullBatchScheduled and inFlight are guarded by lock, so only
 * one send runs at a time.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImpressionBatcher(
    @JvmField val context: Context,
    @JvmField val api: ImpressionApi,
    @JvmField val json: JsonCodec,
    parentContext: CoroutineDispatcher
) {
    companion object {
        private const val TAG = "ExampleAdsEvents"
        private const val BATCH_SIZE = 100
        private const val FLUSH_DELAY_MS = 30000L
        private const val MAX_QUEUE_SIZE = 500
        private const val MAX_BACKOFF_MS = 1800000L

        /** Queues an impression and schedules a flush when none is pending or a full batch is waiting. */
        @JvmStatic
        fun enqueue(batcher: ImpressionBatcher, impression: Impression) {
            // Zero means flush at once, FLUSH_DELAY_MS means wait 30 s for a partial batch, and
            // null means launch nothing.
            var pendingDelay: Long? = 0L
            synchronized(batcher.lock) {
                batcher.queue.addLast(impression)
                val queue = batcher.queue
                // Evicts the oldest entries so the queue never exceeds 500; for example, adding a
                // 501st item drops the first one.
                while (queue.size > MAX_QUEUE_SIZE) {
                    queue.removeFirst()
                }
                val currentTimeMillis = System.currentTimeMillis()
                // When nothing is scheduled or sending, schedule a flush: immediate if at least
                // 100 items wait, otherwise after 30 s.
                if (!batcher.flushScheduled && !batcher.inFlight) {
                    batcher.flushScheduled = true
                    if (batcher.queue.size < BATCH_SIZE) {
                        pendingDelay = FLUSH_DELAY_MS
                    }
                    if (pendingDelay == 0L) {
                        batcher.lastScheduleMillis = currentTimeMillis
                    }
                } else if (batcher.queue.size >= BATCH_SIZE && batcher.flushScheduled && !batcher.inFlight &&
                    !batcher.fullBatchScheduled && currentTimeMillis - batcher.lastScheduleMillis >= FLUSH_DELAY_MS
                ) {
                    // A flush is pending, a full batch has built up, and at least 30 s have passed
                    // since the last immediate schedule, so one extra immediate flush is allowed
                    // until flush clears this flag.
                    batcher.fullBatchScheduled = true
                    batcher.lastScheduleMillis = currentTimeMillis
                } else {
                    // Otherwise the flush that is already pending or in flight will pick up this
                    // item.
                    pendingDelay = null
                }
            }
            val delayMs = pendingDelay
            if (delayMs != null) {
                batcher.scope.launch {
                    delay(delayMs)
                    flush(batcher)
                }
            }
        }

        /** Sends up to one batch; on failure the batch is put back and retried with jittered backoff. */
        @JvmStatic
        suspend fun flush(batcher: ImpressionBatcher) {
            // Returns early if another send is running; it clears both schedule flags even when
            // the queue turns out empty, so later enqueues can schedule again.
            val batch = synchronized(batcher.lock) {
                if (batcher.inFlight) {
                    return
                }
                batcher.flushScheduled = false
                batcher.fullBatchScheduled = false
                if (batcher.queue.isEmpty()) {
                    return
                }
                batcher.inFlight = true
                // At most 100 items leave per call; with 250 queued, 100 are sent now and 150
                // remain.
                val count = minOf(BATCH_SIZE, batcher.queue.size)
                buildList {
                    for (i in 0 until count) {
                        add(batcher.queue.removeFirst())
                    }
                }
            }
            var nextDelay: Long? = null
            var succeeded = false
            var failure: Throwable? = null
            var cancellation: CancellationException? = null
            // The network call runs outside the lock, so enqueue can keep adding items while it is
            // in progress.
            try {
                val api = batcher.api
                api.client.send("v1/impressions", api.json.encode(ImpressionBatch.serializer(), ImpressionBatch(batch)))
                succeeded = true
            } catch (e: Exception) {
                failure = e
                // Cancellation is recorded rather than logged, so the batch is still requeued
                // before the exception is rethrown at the end.
                if (e is CancellationException) {
                    cancellation = e
                } else {
                    Log.d(TAG, "ExampleAds impression batch failed: " + e.message)
                }
            }
            synchronized(batcher.lock) {
                if (succeeded) {
                    // On success the backoff resets to 30 s, and remaining items get the next
                    // flush: immediate for a full batch, otherwise after 30 s.
                    batcher.backoffMs = FLUSH_DELAY_MS
                    if (batcher.queue.isNotEmpty() && !batcher.flushScheduled) {
                        batcher.flushScheduled = true
                        nextDelay = if (batcher.queue.size >= BATCH_SIZE) 0L else FLUSH_DELAY_MS
                    }
                } else {
                    // Put the batch back in its original order
                    for (item in batch.asReversed()) {
                        batcher.queue.addFirst(item)
                    }
                    val queue = batcher.queue
                    // Trimming from the tail keeps the just-failed oldest items and drops the
                    // newest ones beyond 500.
                    while (queue.size > MAX_QUEUE_SIZE) {
                        queue.removeLast()
                    }
                    if (!batcher.flushScheduled) {
                        batcher.flushScheduled = true
                        // Cancellation retries after a flat 30 s and leaves the backoff unchanged;
                        // other failures use the current backoff with ±20% jitter and then double
                        // it, up to 30 minutes.
                        nextDelay = if (failure is CancellationException) {
                            FLUSH_DELAY_MS
                        } else {
                            val current = batcher.backoffMs
                            var jitter = (current * 0.2).toLong()
                            if (jitter < 1L) {
                                jitter = 1L
                            }
                            // With a backoff of 30000 the jitter is 6000, so the retry falls
                            // between 24000 and 36000 ms and the backoff becomes 60000.
                            val retryDelay = Random.nextLong(-jitter, jitter + 1L) + current
                            val doubled = batcher.backoffMs * 2L
                            batcher.backoffMs = if (doubled > MAX_BACKOFF_MS) MAX_BACKOFF_MS else doubled
                            retryDelay
                        }
                    }
                }
                // Cleared in both outcomes so the next flush can proceed.
                batcher.inFlight = false
            }
            val delayMs = nextDelay
            if (delayMs != null) {
                batcher.scope.launch {
                    delay(delayMs)
                    flush(batcher)
                }
            }
            // Rethrown only after the state is restored and any retry is launched, so the caller
            // still sees the cancellation.
            if (cancellation != null) {
                throw cancellation
            }
        }
    }

    /**
     * Set when a flush coroutine is launched; flush clears it as soon as it runs.
     */
    @JvmField
    var flushScheduled: Boolean = false
    /**
     * Limits enqueue to one extra immediate flush while a flush is already scheduled.
     */
    @JvmField
    var fullBatchScheduled: Boolean = false
    /**
     * Time of the last immediate schedule, used by the 30 s spacing check in enqueue.
     */
    @JvmField
    var lastScheduleMillis: Long = 0L
    /**
     * True while a batch is being sent; any other flush returns at once.
     */
    @JvmField
    var inFlight: Boolean = false
    /**
     * SupervisorJob keeps one failed flush coroutine from cancelling the others in this scope.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + parentContext)
    /**
     * Guards the queue and every mutable field here.
     */
    @JvmField
    val lock = Any()
    @JvmField
    val queue = ArrayDeque<Impression>()
    /**
     * Current retry delay: starts at 30 s and doubles with each failure that is not a
     * cancellation, capped at 30 minutes.
     */
    @JvmField
    var backoffMs: Long = FLUSH_DELAY_MS
}
