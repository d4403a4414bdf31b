/*
 * Merges several flows into one channel-backed flow by collecting every source at the same time
 * and sending each element through one shared collector. Elements arrive in whatever order the
 * sources emit them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MergedFlow<T>(
    val flows: Iterable<Flow<T>>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        val collector = SendingCollector(scope)

        for (flow in flows) {
            // Each source gets its own child coroutine, and collectTo returns right after
            // launching them. The produce channel stays open until all children finish.
            scope.launch { flow.collect(collector) }
        }
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> = MergedFlow(flows, context, capacity, onBufferOverflow)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        return scope.produce(context, capacity) {
            collectTo(this)
        }
    }
}
