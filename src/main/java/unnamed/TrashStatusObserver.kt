/*
 * Handles any saved exit reason first, then feeds the cleaner status to TrashStatusCollector.
 */
package unnamed

suspend fun TrashFragment.observeTrashStatus() {
    viewModel.exitReason?.let {
        handleExit(it)
    }

    viewModel.cleaner.status
        .collect(TrashStatusCollector(fragment = this))
}
