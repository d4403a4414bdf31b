/*
 * Keeps the selection in two places. Each SelectableItem's selected flag drives the check image,
 * and the insertion-ordered selectedItems set decides when selection mode starts and ends. submit
 * rebuilds the set from the flags of the new list, so the two agree after every submit. Row taps
 * go to SelectionToggleTask, SelectionUpdater and SelectionLongClickListener, which receive the
 * holder, this adapter and the item. submit and toggleSelection hold the set's lock while changing
 * it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

/**
 * The system cleaning groups: name, file count and size, and a check box. A tap or the box toggles
 * a group; a long press also starts the selection after everything was deselected.
 */
class CleanResultAdapter(
    @JvmField val onSelectionChanged: () -> Unit,
    @JvmField val onSelectionModeChanged: (Boolean) -> Unit = {},
) : RecyclerView.Adapter<CleanResultAdapter.SelectionHolder>() {

    @JvmField
    var items: List<SelectableItem> = emptyList()

    @JvmField
    val selectedItems = LinkedHashSet<SelectableItem>()

    @JvmField
    var selectionMode = false

    // The same function as onSelectionChanged under a second name.
    @JvmField
    val onCountChanged: () -> Unit = onSelectionChanged

    class SelectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val description: TextView = view.findViewById(R.id.description)
        val size: TextView = view.findViewById(R.id.size)
        val check: ImageView = view.findViewById(R.id.check)
    }

    fun submit(list: List<SelectableItem>) {
        items = list
        synchronized(selectedItems) {
            selectedItems.clear()
            selectedItems.addAll(list.filter { it.selected })
            // Selection mode is on exactly when the new list arrives with at least one selected
            // item.
            selectionMode = selectedItems.isNotEmpty()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SelectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.memory_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SelectionHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // Icon and title come from the item's kind, and the description counts its paths. Example:
        // four paths show 4 followed by the items string.
        holder.icon.setImageResource(item.kind.iconRes)
        holder.name.setText(item.kind.titleRes)
        holder.description.text = "${item.paths.size} " + context.getString(R.string.items)
        holder.size.text = SizeFormatter.format(item.size)
        bindSelection(holder, item)
        holder.itemView.setOnClickListener { SelectionToggleTask(holder, this, item).invoke() }
        holder.itemView.setOnLongClickListener(SelectionLongClickListener(holder, this, item))
        holder.check.setOnClickListener { SelectionUpdater(holder, this, item).invoke() }
    }

    /** Adds [item] to the selection; false when it was already there. */
    fun trySelect(item: SelectableItem): Boolean {
        // The set decides duplicates: adding again returns false, but the flag is set true either
        // way.
        val added = selectedItems.add(item)
        item.selected = true
        return added
    }

    /** Flips [item]; the selection mode ends with the last item and starts with the first. */
    fun toggleSelection(item: SelectableItem): Boolean = synchronized(selectedItems) {
        // Whether remove succeeds decides the branch; the item's own flag isn't consulted.
        if (selectedItems.remove(item)) {
            item.selected = false
            // Removing the last item ends selection mode and tells the listener.
            if (selectedItems.isEmpty()) {
                onSelectionModeChanged(false)
                selectionMode = false
            }
        } else {
            // The first selection into an empty set starts selection mode, and the listener is
            // told before the item is added.
            if (!selectionMode) {
                selectionMode = true
                onSelectionModeChanged(true)
            }
            trySelect(item)
        }
        // Both branches return true.
        true
    }

    fun setAllSelected(selected: Boolean) {
        // Toggles only the items whose flag differs. Example: with three items and one selected,
        // selecting all toggles the other two; calling with the current state changes nothing but
        // still redraws and reports.
        items.forEach { if (it.selected != selected) toggleSelection(it) }
        notifyDataSetChanged()
        // Reported once after the loop, not once per item.
        onSelectionChanged()
    }

    companion object {
        @JvmStatic
        fun bindSelection(holder: SelectionHolder, item: SelectableItem) {
            // Reads the item's flag, not the set.
            holder.check.setImageResource(if (item.selected) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled)
        }
    }
}
