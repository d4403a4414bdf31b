/*
 * Refreshes the held view model by casting it to RefreshableNode.
 */
package unnamed

class ViewModelRefreshAction(
    private val viewModel: androidx.compose.ui.e.b
) : Function0<Unit> {
    override fun invoke() {
        (viewModel as RefreshableNode).refresh()
    }
}
