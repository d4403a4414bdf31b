/*
 * Wraps another applier and adds offset to every index-based call while downDepth is zero, that
 * is, while working on the top-level children. Once down has entered a node, indices pass through
 * unchanged. Calls to down and up must be paired so the counter returns to zero.
 */
package unnamed

/**
 * Forwards every call to [applier], shifting indices by [offset] while no node has been entered with [down].
 */
internal class OffsetApplier<N>(
    @JvmField val applier: NodeApplier<N>,
    @JvmField val offset: Int
) : NodeApplier<N> {
    @JvmField
    var downDepth = 0

    override fun apply(value: Any?, block: (N, Any?) -> Unit) {
        applier.apply(value, block)
    }

    override fun remove(index: Int, count: Int) {
        // With offset 3, remove(0, 2) at top level becomes remove(3, 2), but after one down it
        // stays remove(0, 2).
        applier.remove(index + if (downDepth == 0) offset else 0, count)
    }

    override fun clear() {
        applier.clear()
    }

    override fun move(from: Int, to: Int, count: Int) {
        val offset = if (downDepth == 0) offset else 0
        applier.move(from + offset, to + offset, count)
    }

    override fun insertTopDown(index: Int, instance: N) {
        applier.insertTopDown(index + if (downDepth == 0) offset else 0, instance)
    }

    override fun insertBottomUp(index: Int, instance: N) {
        applier.insertBottomUp(index + if (downDepth == 0) offset else 0, instance)
    }

    override fun down(node: N) {
        downDepth++
        applier.down(node)
    }

    override val current: N
        get() = applier.current

    override fun up() {
        if (downDepth <= 0) {
            androidx.compose.runtime.b.a("OffsetApplier up called with no corresponding down")
        }
        downDepth--
        applier.up()
    }
}
