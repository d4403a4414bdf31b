/*
 * Renders each DuplicateViewEntity as a vertical row built in code, and writes check box changes
 * straight into the shared VideoFileItem objects.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/**
 * The duplicate video groups: the original on top, then a check box per copy. A changed selection
 * refreshes the screen through [onSelectionChanged]; [deletedCount] and [freedSize] add up the
 * removals.
 */
class DuplicateVideosState(
    val items: List<DuplicateViewEntity>,
    val onRemove: (Int) -> Unit,
    val onSelectionChanged: () -> Unit
) : RecyclerView.Adapter<DuplicateVideosState.ViewHolder>() {

    var deletedCount = 0L
    var freedSize = 0L
    var selectAll = false

    class ViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = items[position]
        // The holder is recycled, so its old header and check boxes are dropped and fresh ones
        // made. Each listener is attached after isChecked is set, so binding itself never calls
        // onSelectionChanged.
        holder.root.removeAllViews()
        // If the original or its path is null, the header shows no text.
        holder.root.addView(TextView(holder.root.context).apply { text = group.original?.path?.let { File(it).name } })
        for (item in group.duplicates.filterNotNull()) {
            holder.root.addView(CheckBox(holder.root.context).apply {
                text = File(item.path).name
                isChecked = item.isSelected
                setOnCheckedChangeListener { _, checked ->
                    item.isSelected = checked
                    onSelectionChanged()
                }
            })
        }
    }

    override fun getItemCount() = items.size

    /** Selects or clears every copy; the originals stay as they are. */
    fun setSelectAllState(state: Boolean) {
        selectAll = state
        // Writing isSelected directly fires no check box listener. notifyDataSetChanged therefore
        // rebuilds the rows to show the new state, and onSelectionChanged runs once for the whole
        // change.
        items.forEach { group -> group.duplicates.forEach { it?.isSelected = state } }
        notifyDataSetChanged()
        onSelectionChanged()
    }
}
