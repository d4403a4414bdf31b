/*
 * Dispatches Update(false, Idle) to the held object after casting it to StateStore.
 */
package unnamed

class RetryClickAction(
    private val div: Any
) : Function0<Unit> {
    override fun invoke() {
        val store = div as StateStore
        store.dispatcher.dispatch(
            StateStore.Action.Update(false, StateStore.State.Idle)
        )
    }
}
