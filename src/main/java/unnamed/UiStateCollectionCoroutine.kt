/*
 * Suspends while the view model's events are collected into a BindingStateCollector for the
 * fragment.
 */
package unnamed

suspend fun collectUiState(fragment: AppsManagerFragment) {
    fragment.viewModel.events.collect(
        BindingStateCollector<BaseViewModel.MemoryEvent>(fragment)
    )
}
