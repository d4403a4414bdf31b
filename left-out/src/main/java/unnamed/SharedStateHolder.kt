/*
 * Wraps a SharedState and hands it back as the StateHolder's source.
 */
package unnamed

class SharedStateHolder(@JvmField val source: SharedState) : StateHolder() {
    override fun getSource(): SharedState {
        return source
    }

}
