/*
 * Passes each emitted list of trash grid items straight to the adapter's submitData, and is
 * skipped while there is no adapter.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TrashItemsCollector(
    private val fragment: TrashFragment
) : FlowCollector<List<TrashUiList.TrashGridItem>> {

    override suspend fun emit(value: List<TrashUiList.TrashGridItem>) {
                fragment.trashAdapter?.submitData(value)
            }
    }
