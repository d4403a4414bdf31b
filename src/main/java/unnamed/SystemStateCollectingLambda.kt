/*
 * Suspends while collecting the view model's events flow, passing each event to a
 * SystemEventCollector bound to this fragment.
 */
package unnamed

suspend fun SystemFragment.collectSystemState() {
        viewModel.events.collect(SystemEventCollector(this))
    }
