/*
 * Suspends while collecting viewModel.events, passing each event to a ViewStateCollector.
 */
package unnamed

internal suspend fun DuplicateContactsFragment.viewModelCollectCoroutine() {
    viewModel.events.collect(ViewStateCollector(this@viewModelCollectCoroutine))
}
