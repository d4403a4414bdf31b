/*
 * RecyclerView adapter backed by a PagingDiffer, which is built with an AdapterListUpdateCallback
 * on this adapter plus the Main and Default dispatchers. getItem and getItemCount use the differ's
 * previous snapshot when one is held and otherwise ask the presenter directly. The constructor
 * wires the load-state listeners, and loadStates exposes the differ's load-state flow.
 */
package unnamed

import android.os.Build
import android.util.Log
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    var stateRestorationPolicySet = false

    val pagingDiffer: PagingDiffer<T> = PagingDiffer<T>(
        diffCallback,
        AdapterListUpdateCallback(this),
        Dispatchers.Main,
        Dispatchers.Default
    )

    init {
        // Calls super directly, so this PREVENT default leaves stateRestorationPolicySet false;
        // only a caller's own choice through the override flips it.
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)

        registerAdapterDataObserver(
            PagingDataObserver(this)
        )

        val loadStateListener = PagingLoadStateListener(this)
        // The differ's internal listener is attached to the presenter only once
        val listenerRef = pagingDiffer.childLoadStateListener
        if (listenerRef.get() == null) {
            val internalListener = pagingDiffer.internalLoadStateListener
            listenerRef.set(internalListener)
            val collection = pagingDiffer.presenter.loadStateCollection
            collection.registry.listeners.add(internalListener)
            val current = collection.currentStates.value
            // Replays the states already known, so the internal listener starts in sync instead of
            // waiting for the next change.
            if (current != null) {
                internalListener.invoke(current)
            }
        }
        pagingDiffer.loadStateListeners.add(loadStateListener)
    }

    fun getItem(position: Int): T? {
        val differ = pagingDiffer
        try {
            // inGetItem stays true only for the read and is reset in finally, even when the bounds
            // check throws; lastAccessedIndex records every requested position.
            differ.inGetItem.update { true }
            differ.lastAccessedIndex = position
            val snapshot = differ.previousSnapshot.get()
            return if (snapshot != null) {
                if (position < 0 || position >= snapshot.size) {
                    throw IndexOutOfBoundsException("Index: " + position + ", Size: " + snapshot.size)
                }
                // Maps an adapter position to a data index: with 2 placeholders before, position 5
                // becomes index 3, which yields an item only if dataCount exceeds 3, else null.
                val index = position - snapshot.placeholdersBefore
                if (index >= 0 && index < snapshot.dataCount) snapshot.getItem(index) else null
            } else {
                differ.presenter.get(position)
            }
        } finally {
            differ.inGetItem.update { false }
        }
    }

    override fun getItemCount(): Int {
        val snapshot = pagingDiffer.previousSnapshot.get()
        if (snapshot != null) {
            return snapshot.size
        }
        return pagingDiffer.presenter.pageStore.size
    }

    /**
     * Refresh the data presented by this [PagingDataAdapter].
     */
    fun refresh() {
        val presenter = pagingDiffer.presenter
        if (Build.ID != null && Log.isLoggable("Paging", Log.DEBUG)) {
            Log.d("Paging", "Refresh signal received", null)
        }
        presenter.receiver.refresh()
    }

    override fun setHasStableIds(hasStableIds: Boolean): Unit {
        // Always throws; this adapter does not support stable ids.
        throw UnsupportedOperationException("Stable ids are unsupported on PagingDataAdapter.")
    }

    override fun setStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
        stateRestorationPolicySet = true
        super.setStateRestorationPolicy(strategy)
    }

    val loadStates: Flow<PagingLoadStates> = pagingDiffer.loadStateFlow
}
