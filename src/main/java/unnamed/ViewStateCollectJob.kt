package unnamed

suspend fun JunkFragment.collectViewState() {
    // Suspends for as long as viewModel.events keeps emitting, passing every event to
    // JunkEventCollector.
    viewModel.events.collect(JunkEventCollector(this))
}
