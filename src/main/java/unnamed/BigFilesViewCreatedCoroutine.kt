/*
 * Collects view-model events, sending each one to a new BigFilesEventCollector for this fragment.
 */
package unnamed

internal suspend fun BigFilesFragment.collectMemoryEvents() {
    viewModel.events.collect(BigFilesEventCollector(this))
}
