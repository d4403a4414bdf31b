package unnamed

internal class SystemResultCollector(private val fragment: SystemFragment) {

    suspend fun run() {
        val h = fragment
        val e = h.viewModel
        val d = e.exitReason
        if (d != null) {
            h.dismissWith(d)
        }
        // A new token per run ties this startScan to the matching release in the finally block.
        val any = Any()
        val d1 = h.getMainActivity()
        if (d1 != null) {
            h.viewModel.cleanState.startScan(d1, any)
        }
        try {
            val f3 = h.viewModel.cleanState.scanFlow.debounceFlow()
            f3.collect(SystemStateCollector(h))
        } finally {
            // The release runs even when collecting is cancelled or throws.
            h.viewModel.cleanState.release(any)
        }
    }
}
