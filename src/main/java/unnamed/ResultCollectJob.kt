/*
 * Leaves through any pending exit reason first, then collects the processor status into
 * ResultStateCollector.
 */
package unnamed

suspend fun JunkFragment.collectResult() {
    viewModel.exitReason?.let { exitFragment(it) }
    viewModel.processor.status.collect(ResultStateCollector(this))
}
