package unnamed

/**
 * Adapts a CancelCallback to the Cancellable interface.
 */
class CancellableAction(val onCancel: CancelCallback) : Cancellable {
    val cancelState = AtomicState(0)

    override fun cancel() {
        // Runs the callback unless the state already holds 1
        if (cancelState.compareAndSet(0, 1)) {
            onCancel()
        }
    }
}
