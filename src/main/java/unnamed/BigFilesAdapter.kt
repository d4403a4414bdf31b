/*
 * Shows files held as ConfigEntry rows: key is the file name, value its path and timestamp its
 * size in bytes. The adapter only reads and flips each entry's enabled flag. Counting the
 * selection is left to the owner of the callback, which the adapter calls after every change.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

/**
 * The list of one size card: name, path, size and a check box per file. A tap toggles the file's
 * selection (ConfigEntry.enabled) and reports it through [onSelectionChanged].
 */
class BigFilesAdapter(
    private val onSelectionChanged: () -> Unit
) : RecyclerView.Adapter<BigFilesAdapter.ViewHolder>() {

    @JvmField
    var items: List<ConfigEntry> = emptyList()

    fun submitItems(list: List<ConfigEntry>) {
        items = list
        notifyDataSetChanged()
    }

    fun selectAll(selected: Boolean) {
        // Changes every entry, redraws all rows and then reports once, not once per entry.
        items.forEach { it.enabled = selected }
        notifyDataSetChanged()
        onSelectionChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val path: TextView = view.findViewById(R.id.path)
        val size: TextView = view.findViewById(R.id.size)
        val check: CheckBox = view.findViewById(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.big_file_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.key
        holder.path.text = item.value
        // A missing size is shown as 0 instead of failing.
        holder.size.text = SizeFormatter.format(item.timestamp ?: 0L)
        // enabled may be null, and only true counts as checked.
        holder.check.isChecked = item.enabled == true
        holder.itemView.setOnClickListener {
            // Null and false both become true, and true becomes false. The check box is set
            // directly instead of rebinding the row.
            item.enabled = item.enabled != true
            holder.check.isChecked = item.enabled == true
            onSelectionChanged()
        }
    }
}
