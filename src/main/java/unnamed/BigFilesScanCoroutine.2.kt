package unnamed

internal suspend fun BigFilesFragment.scanAndCollect() {
    // A fresh token per call pairs observe with the detach in finally, even on cancellation.
    val scanToken = Any()
    mainActivity()?.let { activity -> viewModel.scanController.observe(activity, scanToken) }
    viewModel.pendingScan?.let { exitWithReason(it) }

    try {
        viewModel.scanController.statusLive
            .debounceFlow()
            .collect(BigFilesScanStateCollector(this))
    } finally {
        viewModel.scanController.detach(scanToken)
    }
}
