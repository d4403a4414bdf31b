package unnamed

// Detaches the current request delegate from its lifecycle and cancels its job.
internal suspend fun ViewTargetRequestManager.dispose() {
    val delegate = f
    if (delegate != null) {
        val lifecycle = delegate.lifecycle
        // The job is cancelled first. A BaseObserver is removed on its own, and the delegate is
        // always removed.
        delegate.job.cancel(null)
        val observer = delegate.observer
        if (observer is BaseObserver) {
            lifecycle.removeObserver(observer)
        }
        lifecycle.removeObserver(delegate)
    }
    // f is cleared whether or not a delegate was set.
    f = null
}
