/*
 * On invoke, reads the adapter's current callback and passes it the contact's id cast to int, so
 * the callback in place at click time is used.
 */
package unnamed;

import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactModel;

public final class ContactClickAction implements kotlin.jvm.functions.Function0 {
    public final ContactsListAdapter owner;
    public final ContactModel contact;

    public ContactClickAction(ContactsListAdapter adapter, ContactModel item) {
        this.owner = adapter;
        this.contact = item;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function1 callback = this.owner.callback;
        callback.invoke((int) this.contact.getId());
        return kotlin.Unit.INSTANCE;
    }
}
