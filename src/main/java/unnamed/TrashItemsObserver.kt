/*
 * Collects the view model's item lists into TrashItemsCollector, suspending while it collects.
 */
package unnamed

suspend fun TrashFragment.observeTrashItems() {
    viewModel.itemsState.collect(TrashItemsCollector(this))
}
