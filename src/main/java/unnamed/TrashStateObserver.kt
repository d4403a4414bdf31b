/*
 * Collects the view model's events into TrashStateCollector, suspending while collecting.
 */
package unnamed

suspend fun TrashFragment.observeTrashState() {
    viewModel.events.collect(TrashStateCollector(this))
}
