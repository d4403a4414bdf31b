/*
 * Shows each photo of one duplicate set as a check box with its file name and size. A toggle
 * writes that photo's selected flag and then calls duplicateListener, so any code holding the same
 * DuplicateItem objects sees the change at once.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** Called when the selection of a photo changes. */
typealias DuplicateListener = () -> Unit

/** Scrolls the list of sets to a position. */
typealias SetListener = (Int) -> Unit

/** The photos of one duplicate set, each with a check box that selects it for deletion. */
class DuplicateItemAdapter(
    val items: List<DuplicateItem>,
    val duplicateListener: DuplicateListener,
    val setListener: SetListener
) : RecyclerView.Adapter<DuplicateItemAdapter.ViewHolder>() {

    class ViewHolder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.check.text = "${File(item.path).name}  ${SizeFormatter.format(item.size)}"
        /**
         * Rows are recycled, so the old listener is cleared first. Otherwise the isChecked
         * assignment below would write into the previously bound photo and fire duplicateListener.
         */
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = item.selected
        holder.check.setOnCheckedChangeListener { _, checked ->
            item.selected = checked
            duplicateListener()
        }
    }

    override fun getItemCount() = items.size
}
