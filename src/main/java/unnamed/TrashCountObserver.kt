/*
 * Feeds the adapter's load states into TrashCountCollector, and does nothing without an adapter.
 */
package unnamed

suspend fun TrashFragment.observeTrashCount() =
    trashAdapter?.loadStates
        ?.collect(TrashCountCollector(this))
