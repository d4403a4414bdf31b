/*
 * Lists duplicate contact groups, one row per group built in code: a CheckBox carrying the group
 * title, followed by one TextView per contact. Rows are reused, so each full bind strips every
 * view after the check box before adding the group's contacts again. Tapping the check box hands
 * the row to ContactSelectionAction, tapping a contact hands it to ContactClickAction, and a bind
 * with a payload redraws only the check box.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel

/**
 * The groups of one duplicate category: a check box per group and a row per contact; tapping a
 * contact hands its id to [callback].
 */
class ContactsListAdapter(
    @JvmField val items: List<ContactsListModel>,
    @JvmField val callback: (Int) -> Unit,
    @JvmField val onSelectionChanged: () -> Unit
) : RecyclerView.Adapter<ContactsListAdapter.ViewHolder>() {

    class ViewHolder(val root: LinearLayout, val check: CheckBox) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        /**
         * The check box is always child 0, which removeViews(1, ...) in onBindViewHolder relies on
         * to keep it.
         */
        val check = CheckBox(parent.context)
        root.addView(check)
        return ViewHolder(root, check)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.check.text = model.title
        bindSelection(holder, model)
        holder.check.setOnClickListener { ContactSelectionAction(holder, model, this).invoke() }
        // Removes every child after the check box; a fresh row has only the check box, so the
        // count is 0 and nothing is removed.
        holder.root.removeViews(1, holder.root.childCount - 1)
        for (contact in model.contacts) {
            holder.root.addView(TextView(holder.root.context).apply {
                text = contact.name
                setOnClickListener { ContactClickAction(this@ContactsListAdapter, contact).invoke() }
            })
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A selection-only change redraws just the check box.
        if (payloads.isNotEmpty()) bindSelection(holder, items[position]) else onBindViewHolder(holder, position)
    }

    override fun getItemCount() = items.size

    companion object {
        @JvmStatic
        fun bindSelection(holder: ViewHolder, model: ContactsListModel) {
            // Shared by the full and the payload bind, so both read the selection from the model
            // rather than from the view.
            holder.check.isChecked = model.isSelected
        }
    }
}
