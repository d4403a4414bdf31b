/*
 * Shows the found items in a RecyclerView, one row per item with its name, trimmed path, count and
 * size, and tracks which items the user has selected. Selection is stored in three places: each
 * item's isSelected flag, the selectedItems list and the hasSelection summary flag. Construction,
 * submitItems, setAllSelected and selectItem each update these together. A long press or a tap on
 * the delete button selects a row, while the trust button and a plain row tap hand the item to the
 * constructor callbacks. Selection changes repaint only the row background through the
 * "payload_selection" payload, not through a full rebind.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

class JunkAdapter(
    context: Context,
    var _items: List<SearchItem>,
    private val onSelectionChanged: ProductTrialHandler,
    private val onSelectionRefresh: () -> Unit,
    private val onDeleteClick: (SearchItem) -> Unit,
    private val onItemClick: (SearchItem) -> Unit,
) : BaseItemAdapter<SearchItem>(context) {
    class JunkViewHolder(val binding: JunkItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val selectedItems: ArrayList<SearchItem> = ArrayList()

    /**
     * This is a copy of _items taken at construction; later, setItems replaces it while _items
     * stays as it was.
     */
    var visibleItems = _items.toList()
        private set
    override fun getItems() = visibleItems

    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.junk_item, group, false)
        // `id` holds the view being looked up, so a missing one can be reported by name
        var id = R.id.deleteBtn
        val deleteBtn = view.findViewById<View>(id) as LinearLayout?
        if (deleteBtn != null) {
            id = R.id.description
            val description = view.findViewById<View>(id) as TextView?
            if (description != null) {
                id = R.id.icon
                // The icon is only checked for presence and is not kept in the binding.
                if (view.findViewById<View>(id) as ImageView? != null) {
                    id = R.id.item_root
                    val itemRoot = view.findViewById<View>(id) as RelativeLayout?
                    if (itemRoot != null) {
                        id = R.id.name
                        val name = view.findViewById<View>(id) as TextView?
                        if (name != null) {
                            id = R.id.path
                            val path = view.findViewById<View>(id) as TextView?
                            if (path != null) {
                                id = R.id.trustBtn
                                val trustBtn = view.findViewById<View>(id) as LinearLayout?
                                if (trustBtn != null) {
                                    val binding = JunkItemBinding(
                                        view as LinearLayout,
                                        deleteBtn,
                                        description,
                                        itemRoot,
                                        name,
                                        path,
                                        trustBtn,
                                    )
                                    return JunkViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup fails, and id then names the first view that was
        // missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder2(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as JunkViewHolder
        val item = visibleItems[position]
        val binding = viewHolder.binding
        val resources = viewHolder.itemView.context.resources

        binding.name.text = item.name
        // This removes every case-sensitive occurrence of the name from the path, e.g.
        // "/sdcard/Download/cache" with name "cache" becomes "/sdcard/Download/"; a short name
        // such as "a" would also strip letters from the folder names.
        binding.path.text =
            item.location.path().toString().replace(
                item.name,
                "",
                false,
            )
        binding.description.text = "${item.count} ${resources.getString(R.string.item_s)}, ${SizeFormatter.format(item.size)}"
        // The listener returns selectItem's result, so the long press is consumed only when the
        // item was not already selected.
        binding.itemRoot.setOnLongClickListener {
            selectItem(item)
        }
        binding.itemRoot.setOnClickListener(
            SafeClickListener {
                onItemClick(item)
            },
        )

        binding.trustBtn.setOnClickListener(
            SafeClickListener {
                onDeleteClick(item)
            },
        )

        binding.deleteBtn.setOnClickListener(
            SafeClickListener {
                selectItem(item)
            },
        )
        updateItemBackground(viewHolder, item)
    }

    override fun setItems(items: List<SearchItem>) {
        // This only swaps the list; it neither notifies the adapter nor rebuilds the selection
        // state.
        visibleItems = items
    }

    override fun submitItems(items: List<SearchItem>) {
        // The selection is rebuilt from the incoming items' flags, so the selection that existed
        // before is discarded.
        selectedItems.clear()
        selectedItems.addAll(items.filter { it.isSelected })
        hasSelection = selectedItems.isNotEmpty()
        super.submitItems(items)
    }

    fun setAllSelected(selected: Boolean) {
        if (selected) {
            hasSelection = true
            selectedItems.clear()
            for (item in visibleItems) {
                selectedItems.add(item)
                item.isSelected = true
            }
        } else {
            hasSelection = false
            selectedItems.clear()
            for (item in visibleItems) {
                item.isSelected = false
            }
        }
        onSelectionRefresh()
        // An empty list is skipped, because a range of zero items has nothing to repaint.
        if (visibleItems.isNotEmpty()) {
            notifyItemRangeChanged(0, visibleItems.size, "payload_selection")
        }
    }

    fun selectItem(item: SearchItem): Boolean {
        // Selection here only ever adds: an item that is already selected returns false without
        // firing the callback. The row is not repainted here.
        if (item.isSelected) return false
        hasSelection = true
        if (!selectedItems.contains(item)) {
            selectedItems.add(item)
        }
        item.isSelected = true
        onSelectionChanged.invoke(true)
        return true
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val viewHolder = holder as JunkViewHolder
        // A selection-only update changes just the background and leaves the text and listeners
        // bound earlier.
        if (payloads.contains("payload_selection")) {
            val item = visibleItems[position]
            updateItemBackground(viewHolder, item)
        } else {
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    private fun updateItemBackground(
        holder: JunkViewHolder,
        item: SearchItem,
    ) {
        holder.binding.itemRoot.setBackgroundResource(
            if (item.isSelected) {
                R.drawable.item_selected_bg
            } else {
                R.drawable.func_btn_bg
            },
        )
    }

    var hasSelection: Boolean = false

    /**
     * This runs after the property initializers above, so it overwrites hasSelection's false with
     * the state taken from the initial items.
     */
    init {
        hasSelection = _items.any { it.isSelected }
        selectedItems.addAll(_items.filter { it.isSelected })
    }
}
