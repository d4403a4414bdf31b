package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

class TrashItemsCollector(
    private val fragment: TrashFragment
) : FlowCollector<PagingData<TrashUiList.TrashGridItem>> {

    override suspend fun emit(value: PagingData<TrashUiList.TrashGridItem>) {
                // When trashAdapter is null, the page is dropped silently.
                fragment.trashAdapter?.submitData(value)
            }
    }
