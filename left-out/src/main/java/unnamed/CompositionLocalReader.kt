/*
 * Reads a CompositionLocal value for a modifier node from its layout node's local map, and fails
 * if the node is detached.
 */
package unnamed

object CompositionLocalReader {

    fun readCompositionLocal(consumer: CompositionLocalConsumer, local: androidx.compose.runtime.e<*>): Any? {
        val node = consumer.node()
        if (!node.isAttached) {
            Failures.fail("Cannot read CompositionLocal because the Modifier node is not currently attached.")
            throw NullPointerException()
        }
        return NodeUtils.requireLayoutNode(consumer).compositionLocalMap.get(local)
    }
}
