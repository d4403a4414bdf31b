/*
 * Binds three row types from one layout. Storage sections show used, free and total sizes, memory
 * categories show their used size, and file or folder entries come from the browser. A check-box
 * tap runs the row's handleAction, redraws that row and reports whether any row is now selected.
 * selectAll and deselectAll change every selectable row at once.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

/**
 * The memory-analysis rows: storage sections, their shares, and files and folders. A tap on a row
 * goes to [onItem]; the check box runs the row's own action. [onProgress] hears whether anything is
 * selected, [onAd] that a new list is on show.
 */
class MemoryAnalysisAdapter(
    private var items: List<MemoryListItem>,
    private val owner: LifecycleOwner,
    private val onItem: (MemoryListItem) -> Unit,
    private val onProgress: (Boolean) -> Unit,
    private val onAd: () -> Unit,
) : RecyclerView.Adapter<MemoryAnalysisAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val description: TextView = view.findViewById(R.id.description)
        val size: TextView = view.findViewById(R.id.size)
        val check: ImageView = view.findViewById(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.memory_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // Only rows of kind 2 show a check box; the others keep a hidden one.
        holder.check.visibility = if (item.kind == 2) View.VISIBLE else View.GONE
        holder.check.setImageResource(if (item.selected) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled)
        when (item) {
            is MemorySection -> {
                holder.icon.setImageResource(item.iconRes)
                holder.name.setText(item.name)
                holder.description.setText(item.descriptionRes)
                holder.size.text = context.getString(
                    R.string.memory_used_free_total,
                    SizeFormatter.format(item.usedBytes), SizeFormatter.format(item.freeBytes), SizeFormatter.format(item.totalBytes)
                )
            }
            is MemoryItem -> {
                holder.icon.setImageResource(item.iconRes)
                holder.name.setText(item.titleRes)
                holder.description.setText(item.descriptionRes)
                holder.size.text = SizeFormatter.format(item.usedBytes)
            }
            is MemoryFileItem -> {
                val file = item.file
                holder.icon.setImageResource(if (file.isDirectory) R.drawable.memory_folder else R.drawable.memory_file)
                holder.name.text = file.name
                holder.description.text = file.path
                // A folder shows its number of direct entries, or 0 when it cannot be listed; a
                // file shows its formatted length.
                holder.size.text = if (file.isDirectory) {
                    "${file.list()?.size ?: 0} " + context.getString(R.string.items)
                } else {
                    SizeFormatter.format(file.length())
                }
            }
        }
        holder.itemView.setOnClickListener(SafeClickListener { onItem(item) })
        holder.check.setOnClickListener {
            item.handleAction()
            // bindingAdapterPosition is read at tap time, so the redrawn row is whichever one now
            // sits at that place, even if rows moved since binding.
            notifyItemChanged(holder.bindingAdapterPosition)
            onProgress(items.any { it.selected })
        }
    }

    fun updateItems(newItems: MutableList<MemoryListItem>) {
        items = newItems
        onProgress(items.any { it.selected })
        onAd()
    }

    fun selectAll() = setAllSelected(true)

    fun deselectAll() = setAllSelected(false)

    /** Runs the action of each selectable row whose state differs, so the view model counts it. */
    private fun setAllSelected(selected: Boolean) {
        // Example: with three selectable rows and one already selected, selectAll runs
        // handleAction on the other two only.
        items.filter { it.kind == 2 && it.selected != selected }.forEach { it.handleAction() }
        notifyDataSetChanged()
        // deselectAll always reports false. selectAll reports true only when some row ended up
        // selected, so a list with no kind-2 rows reports false.
        onProgress(selected && items.any { it.selected })
    }
}
