package unnamed

suspend fun TrashFragment.observeTrashStatus() {
    // A pending exitReason is handled before status collection starts.
    viewModel.exitReason?.let {
        handleExit(it)
    }

    viewModel.scanProcessor.status
        .debounceFlow()
        .collect(TrashStatusCollector(fragment = this))
}
