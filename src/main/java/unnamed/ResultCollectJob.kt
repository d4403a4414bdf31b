package unnamed

@kotlin.Suppress("NOTHING_TO_INLINE")
suspend inline fun JunkFragment.collectResult() {
    // Each collection uses its own token, so detach removes only the attachment made here.
    val token = Any()
    mainActivity?.let { viewModel.processor.attach(it, token) }
    // A queued exit is acted on before collection starts.
    viewModel.pendingExit?.let { exitFragment(it) }
    try {
        FlowConversions.toFlow(viewModel.processor.status).collect(ResultStateCollector(this))
    } finally {
        // The finally block detaches even when collection is cancelled or throws.
        viewModel.processor.detach(token)
    }
}
