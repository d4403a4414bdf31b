/*
 * Click action for one contact row. It flips the row model's selection, rebinds the selection
 * state on the holder, runs the adapter's selection callback and then requests a partial rebind of
 * that item. A row no longer bound to a position is ignored.
 */
package unnamed;

import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;

public final class ContactSelectionAction implements kotlin.jvm.functions.Function0 {
    public final ContactsListAdapter.ViewHolder holder;
    public final ContactsListModel model;
    public final ContactsListAdapter adapter;

    public ContactSelectionAction(ContactsListAdapter.ViewHolder holder, ContactsListModel model, ContactsListAdapter adapter) {
        this.holder = holder;
        this.model = model;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        ContactsListAdapter.ViewHolder holder = this.holder;
        int adapterPosition = holder.getBindingAdapterPosition();
        // -1 is RecyclerView's NO_POSITION, used for a holder being removed or not yet laid out,
        // so no stale model is toggled.
        if (adapterPosition == -1) return kotlin.Unit.INSTANCE;
        ContactsListModel model = this.model;
        // Flipped before bindSelection so the holder shows the new state.
        model.isSelected = !model.isSelected;
        ContactsListAdapter.bindSelection(holder, model);
        ContactsListAdapter adapter = this.adapter;
        adapter.onSelectionChanged.invoke();
        // The string payload makes RecyclerView deliver a partial update to the payload-aware bind
        // instead of a full rebind.
        adapter.notifyItemChanged(adapterPosition, "payload_selection");
        return kotlin.Unit.INSTANCE;
    }
}
