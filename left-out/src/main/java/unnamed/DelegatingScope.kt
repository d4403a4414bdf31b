/*
 * Implements FragmentArgs by returning the given source, the context model's element and its own
 * clock, and forwarding the four flow getters and the coroutine context to the wrapped delegate.
 * The coroutine context is read from the delegate once, at construction.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class DelegatingScope(
    private val source: StoredDataSource,
    private val delegate: FragmentArgs,
    private val context: ContextModel,
    clock: ClockInfo,
) : FragmentArgs() {
    private val coroutineContext = delegate.coroutineContext

    override val clock: ClockInfo = clock

    override fun getSource(): DataSource = source

    override fun getContextElement(): ContextElement = context.element

    override fun getFirstFlow(): FlowMark = delegate.firstFlow

    override fun getSecondFlow(): FlowMark = delegate.secondFlow

    override fun getThirdFlow(): FlowStatus = delegate.thirdFlow

    override fun getFourthFlow(): FlowKind = delegate.fourthFlow

    override fun getCoroutineContext(): CoroutineContext = coroutineContext
}
