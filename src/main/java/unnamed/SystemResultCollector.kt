/*
 * Dismisses the fragment when an exit reason is set, then collects clean status into
 * SystemStateCollector until cancelled.
 */
package unnamed

internal class SystemResultCollector(private val fragment: SystemFragment) {

    suspend fun run() {
        val h = fragment
        val e = h.viewModel
        val d = e.exitReason
        if (d != null) {
            h.dismissWith(d)
        }
        val f3 = h.viewModel.cleanState.status
        f3.collect(SystemStateCollector(h))
    }
}
