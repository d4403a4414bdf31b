/*
 * Shows each duplicate set as a numbered row with its total size and a nested list of its items,
 * head first and then the rest. Both listeners are handed to every nested adapter, and submitList
 * and selectAll redraw all rows.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

class DuplicateSetAdapter(
        var items: List<DuplicateSet>,
        val duplicateListener: DuplicateListener,
        val setListener: SetListener
) : RecyclerView.Adapter<DuplicateSetAdapter.ViewHolder>() {

    var deletedCount = 0L
    var freedSize = 0L

    class ViewHolder(val binding: DuplicateSetItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DuplicateSetItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val item = items[position]
            title.text = "${holder.itemView.context.resources.getString(R.string.duplicate_set_num)} ${position + 1}"

            val list = arrayListOf<DuplicateItem>()
            item.head?.let {
                list.add(it)
            }
            list.addAll(item.rest)
            // reduce throws on an empty list, so each set needs a head or at least one other item;
            // for example, sizes 10 and 20 are formatted as a total of 30.
            total.text = SizeFormatter.format(list.map { it.size }.reduce { total, i -> total + i })

            // A new nested adapter is built on every bind, so a rebound row always reflects the
            // current selection state.
            this.list.adapter = DuplicateItemAdapter(list, duplicateListener, setListener)
        }
    }

    override fun getItemCount() = items.size

    fun submitList(list: List<DuplicateSet>) {
        items = list
        notifyDataSetChanged()
    }

    /** Selects every copy; the head of each set stays as it is. */
    fun selectAll() {
        items.forEach { set -> set.rest.forEach { it.selected = true } }
        notifyDataSetChanged()
        duplicateListener()
    }

}
