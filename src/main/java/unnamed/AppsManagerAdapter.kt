/*
 * Binds rows from the fragment's view-model app list. The selection is stored on each AppInfo
 * rather than in the adapter, so a rebind shows changes made by select-all, deselect-all or the
 * details dialog. A tap on a check box writes the selection back and tells the view model, and a
 * tap on a row opens that app's details.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

/**
 * The apps manager's list: icon, label and APK size of each app of the view model, with a check
 * box that selects it for deletion; a tap on the row opens its details dialog. [deletedCount] and [freedBytes] add up the uninstalled apps.
 */
class AppsManagerAdapter(private val fragment: AppsManagerFragment) : RecyclerView.Adapter<AppsManagerAdapter.Holder>() {
    /**
     * Read through the fragment on every use, so it always sees the current view model but needs
     * the fragment's viewModel set first.
     */
    private val viewModel get() = fragment.viewModel
    var selectable = false
    /**
     * The fragment's onActivityResult raises this and freedBytes when an uninstall returns
     * RESULT_OK.
     */
    var deletedCount: Long = 0L
    var freedBytes: Long = 0L

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val size: TextView = view.findViewById(R.id.size)
        val check: CheckBox = view.findViewById(R.id.check)
    }

    /**
     * Zero while the list is null, so onBindViewHolder's !! is not reached then.
     */
    override fun getItemCount(): Int = viewModel.apps.value?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.app_manager_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = viewModel.apps.value!![position]
        holder.icon.setImageDrawable(app.icon)
        holder.name.text = app.name
        holder.size.text = SizeFormatter.format(app.size)
        holder.check.isChecked = app.selected
        // Set again on every bind because holders are reused; the listener must capture the app
        // the row shows now.
        holder.check.setOnClickListener {
            // Reads the box after the click has already toggled it.
            app.selected = holder.check.isChecked
            viewModel.notifySelectionChanged()
        }
        // Nothing happens when the fragment has no MainActivity.
        holder.itemView.setOnClickListener { fragment.getMainActivity()?.showAppDetails(fragment, app) }
    }
}
