/*
 * Wraps one pn6 observer built on the given executor and exposes seven fixed commit callbacks;
 * observe passes the target, callback and block to that observer unchanged.
 */
package unnamed

class StateDispatcher(onChangedExecutor: _u) {
    @JvmField
    val observer = pn6(onChangedExecutor)
    @JvmField
    val onCommitMeasure = f65.i
    @JvmField
    val onCommitLayout = g65.i
    @JvmField
    val onCommitSemantics = h65.i
    @JvmField
    val onCommitLookaheadMeasure = b65.i
    @JvmField
    val onCommitLookaheadLayout = c65.i
    @JvmField
    val onCommitModifier = d65.i
    @JvmField
    val onCommitLookahead = e65.i

    fun <T : z55> observe(target: T, onChanged: (T) -> Unit, block: () -> Unit) {
        observer.b(target, onChanged, block)
    }
}
