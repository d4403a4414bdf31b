/*
 * Lists the apps of one dangerous-apps category and tracks a multi-selection both in each
 * AppInfo's selected flag and in selectedPositions. A long tap, or the check box of an unselected
 * row, calls startSelection(), which adds an uninstallable app through selectItem() and enters
 * selection mode, reporting the start once through selectionChanged. submit() rebuilds
 * selectedPositions from the flags of the new list, setSelectionEnabled(false) hides the check
 * boxes and drops the positions, and setLoading(true) shows no rows until it is turned off.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

/**
 * The apps of a dangerous-apps category (row layout app_manager_item). A tap goes to [handler]
 * until a long tap or the check box starts the selection; [selectionChanged] tells when the
 * selection starts (true) or empties (false), [onSelectionUpdated] follows every tap.
 */
class DangerousAppsAdapter(
    private val context: Context,
    items: List<AppInfo>,
    private val allItems: List<AppInfo>,
    @JvmField val selectionChanged: (Boolean) -> Unit,
    @JvmField val onSelectionUpdated: () -> Unit,
    @JvmField val handler: (AppInfo) -> Unit,
) : RecyclerView.Adapter<DangerousAppsAdapter.ViewHolder>() {
    /**
     * Shadows the constructor parameter so that submit() can replace the list.
     */
    private var items: List<AppInfo> = items
    /**
     * Holds adapter positions, so it matches rows only for the current list; submit() rebuilds it
     * from the flags.
     */
    @JvmField val selectedPositions = ArrayList<Int>()
    @JvmField var selectionMode = false
    private var selectionEnabled = true
    private var loading = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val size: TextView = view.findViewById(R.id.size)
        val check: CheckBox = view.findViewById(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_manager_item, parent, false))

    /**
     * While loading the count is 0, so no rows are drawn, but items is kept for when loading ends.
     */
    override fun getItemCount() = if (loading) 0 else items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(item.icon)
        holder.name.text = item.name
        holder.size.text = SizeFormatter.format(item.size)
        // A hidden check box still gets its checked state from updateSelectionState().
        holder.check.visibility = if (selectionEnabled) View.VISIBLE else View.GONE
        updateSelectionState(holder, item)
        // One SelectionToggle per bind serves both the row tap and the check box tap on a selected
        // row.
        val toggle = SelectionToggle(holder, item, this)
        holder.itemView.setOnClickListener { toggle.invoke() }
        holder.itemView.setOnLongClickListener { startSelection(holder, item); true }
        // On an unselected row the check box starts the selection, as a long tap does, instead of
        // toggling.
        holder.check.setOnClickListener { if (item.selected) toggle.invoke() else startSelection(holder, item) }
    }

    private fun startSelection(holder: ViewHolder, item: AppInfo) {
        val position = holder.bindingAdapterPosition
        // A row already gone from the list, or an app that cannot be uninstalled, is ignored, and
        // onSelectionUpdated is then not called either.
        if (position == RecyclerView.NO_POSITION || !item.isUninstallable) return
        // Only a newly added position is redrawn; the payload goes to RecyclerView's default
        // payload bind, which runs the full onBindViewHolder.
        if (selectItem(item, position)) notifyItemChanged(position, "payload_selection")
        onSelectionUpdated()
        updateSelectionState(holder, item)
    }

    /** Adds the row to the selection, starting the selection mode; false when already in it. */
    fun selectItem(item: AppInfo, position: Int): Boolean {
        // A position already held is refused, so selecting the same row twice leaves the list
        // unchanged and returns false.
        if (position in selectedPositions) return false
        selectedPositions += position
        item.selected = true
        // selectionChanged(true) fires only on the step from no selection mode to the first row;
        // e.g. selecting rows 2 then 5 calls it once.
        if (!selectionMode) {
            selectionMode = true
            selectionChanged(true)
        }
        return true
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        if (!enabled) {
            // The selected flags of the AppInfo objects are not cleared here, so a later submit()
            // of the same objects brings the selection back.
            selectedPositions.clear()
            selectionMode = false
        }
        notifyDataSetChanged()
    }

    fun submit(list: List<AppInfo>) {
        items = list
        selectedPositions.clear()
        // E.g. a list whose items 0 and 3 have selected set yields selectedPositions [0, 3] and
        // turns selection mode on.
        list.forEachIndexed { index, app -> if (app.selected) selectedPositions += index }
        selectionMode = selectedPositions.isNotEmpty()
        // A new list always shows the check boxes again.
        selectionEnabled = true
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun updateSelectionState(holder: ViewHolder, item: AppInfo) {
            // Reads only item.selected, so the check box follows the model flag and not
            // selectedPositions.
            holder.check.isChecked = item.selected
        }
    }
}
