package unnamed

@kotlin.Suppress("NOTHING_TO_INLINE")
suspend inline fun JunkFragment.collectViewState() {
    // Suspends for as long as viewModel.state keeps emitting, passing every event to
    // ViewStateCollector.
    viewModel.state.collect(ViewStateCollector(this))
}
