package unnamed

/**
 * Suspends while itemsState.flow is collected into the current adapter.
 */
suspend fun TrashFragment.observeTrashItems() =
    viewModel.itemsState.flow.collect(TrashItemsCollector(this))
