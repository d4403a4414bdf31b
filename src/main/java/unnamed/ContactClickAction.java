package unnamed;

import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactModel;

public final class ContactClickAction implements Supplier {
    public final ContactHost owner;
    public final ContactModel contact;

    public ContactClickAction(ContactHost adapter, ContactModel item) {
        this.owner = adapter;
        this.contact = item;
    }

    /**
     * The callback is read from owner at invoke time and receives the contact's id.
     */
    @Override
    public final Object invoke() {
        Function1 callback = this.owner.callback;
        callback.invoke(this.contact.id);
        return Unit.INSTANCE;
    }
}
