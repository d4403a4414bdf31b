/*
 * Shows the trash items as a RecyclerView list whose selection lives in a SelectionManager rather
 * than in the rows. submitData() swaps in a whole new list and emits true on loadStates, while
 * refresh() emits false and then calls the manager's onChanged hook, so a collector sees loading
 * until the next submitData(). A tap toggles the item in the manager, redraws that row and fires
 * the click and selection callbacks; a long tap fires the long-click and open callbacks.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R
import kotlinx.coroutines.flow.MutableSharedFlow

/** The rows of the trash list. */
sealed class TrashUiList {
    class TrashGridItem(@JvmField val item: ItemEvent) : TrashUiList()
}

/**
 * The trash list. A tap toggles the item in [repository]; [loadStates] emits true each time a new
 * list has been shown, and refresh() asks the repository's owner to load the trash again.
 */
class ClickController(
    private val repository: SelectionManager,
    private val onItemClick: (ItemEvent) -> Unit,
    private val onItemLongClick: (ItemEvent) -> Unit,
    private val onSelectionChanged: () -> Unit,
    private val onOpen: (ItemEvent) -> Unit,
) : RecyclerView.Adapter<ClickController.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val path: TextView = view.findViewById(R.id.path)
        val description: TextView = view.findViewById(R.id.description)
    }

    private var items: List<TrashUiList.TrashGridItem> = emptyList()

    /**
     * replay = 1 gives a new collector the latest loading state at once, and the extra buffer slot
     * lets tryEmit succeed without suspending.
     */
    val loadStates = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(list: List<TrashUiList.TrashGridItem>) {
        items = list
        // The whole list is redrawn because no diff is made between the old and the new list.
        notifyDataSetChanged()
        loadStates.tryEmit(true)
    }

    fun refresh() {
        loadStates.tryEmit(false)
        // When onChanged is null nothing reloads, and loadStates stays false until the next
        // submitData().
        repository.onChanged?.invoke()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trash_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = items[position].item
        holder.name.text = event.name
        // A null category shows as an empty path.
        holder.path.text = event.category?.toString().orEmpty()
        holder.description.text = SizeFormatter.format(event.size)
        // The icon reflects the selection held in repository, so the rebind after a toggle shows
        // the new state.
        holder.icon.setImageResource(if (repository.isSelected(event)) R.drawable.item_selected_bg else R.drawable.func_btn_bg)
        holder.itemView.setOnClickListener(SafeClickListener {
            repository.toggle(event)
            // bindingAdapterPosition is read at tap time, since the position passed to the bind
            // may be outdated by later list changes.
            notifyItemChanged(holder.bindingAdapterPosition)
            onItemClick(event)
            onSelectionChanged()
        })
        holder.itemView.setOnLongClickListener {
            onItemLongClick(event)
            onOpen(event)
            // Returning true consumes the long tap, so no plain click follows it.
            true
        }
    }
}
