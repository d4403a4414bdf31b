/*
 * Lists one group's contacts as radio buttons and keeps the checked row in selectedPosition, so
 * one contact can be chosen as primary.
 */
package unnamed

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactModel

/** The contacts of one group in the merge dialog; the checked one becomes the primary contact. */
class PrimaryContactAdapter(val contacts: List<ContactModel>) :
    RecyclerView.Adapter<PrimaryContactAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first contact is checked before any tap.
     */
    var selectedPosition = 0

    class ViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(RadioButton(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contacts[position]
        /**
         * The button shows the name, then every phone, then every email, one per line.
         */
        holder.button.text = (listOf(contact.name) + contact.phones + contact.emails).joinToString("\n")
        holder.button.isChecked = position == selectedPosition
        holder.button.setOnClickListener {
            // Reads bindingAdapterPosition at click time, since the holder may have been rebound;
            // notifyDataSetChanged then rebinds all rows so the previously checked one unchecks.
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = contacts.size
}
