/*
 * Wraps one of several deferred actions as a no-argument function. The constructor records a kind
 * code and a target, and invoke switches on the kind and casts the target to the type that branch
 * expects. Kind 0 clears a contacts selection, kind 1 leaves for the home screen, and other kinds
 * call static helpers on their target.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DeferredAction implements Function0 {
    /**
     * Any value other than 0 to 3 falls to the default branch, so the target must then be of the
     * type that branch casts to, or a ClassCastException follows.
     */
    public final int kind;

    public final Object target;

    /**
     * Fixes kind at 1, so the target is the context used for the home intent; the owner argument
     * is not stored.
     */
    public DeferredAction(Owner owner, Context context2) {
        this.kind = 1;
        this.target = context2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DuplicateContactsFragment duplicateContactsFragment = (DuplicateContactsFragment) this.target;
                MainActivity mainActivity = duplicateContactsFragment.getMainActivity();
                if (mainActivity != null) {
                    mainActivity.startAnimation(150L, R.id.content, R.id.mergeRequestDialog, 50L, false);
                }
                // Every item is deselected in place and the view model recounts. The whole range
                // is then redrawn with the selection payload so rows can rebind only that state;
                // an empty list skips the notify call.
                ContactsListAdapter contactsListAdapter = duplicateContactsFragment.adapter;
                if (contactsListAdapter != null) {
                    List<ContactsListModel> items = contactsListAdapter.items;
                    Iterator it = ((Iterable) items).iterator();
                    while (it.hasNext()) {
                        ((ContactsListModel) it.next()).selected = false;
                    }
                    DuplicateContactsViewModel duplicateContactsViewModel = duplicateContactsFragment.viewModel;
                    if (duplicateContactsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    duplicateContactsViewModel.updateCount();
                    Unit unit = Unit.INSTANCE;
                    if (!((Collection) items).isEmpty()) {
                        contactsListAdapter.notifyItemRangeChanged(0, items.size(), "payload_selection");
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Sends the user to the home screen.
                Context context = (Context) this.target;
                Analytics.holder.get().logEvent("onboard_backfix_btn_abort");
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which the platform requires when
                // starting an activity from a context that is not an activity.
                intent.setFlags(268435456);
                if (context != null) {
                    // Any failure to start the launcher is swallowed, so invoke still returns
                    // Unit.
                    try {
                        context.startActivity(intent);
                    } catch (Throwable th) {
                    }
                }
                return Unit.INSTANCE;
            case 2:
                return ServiceProvider.F2((ServicesRegistry) this.target);
            case 3:
                return yads.qy2.j((yads.qy2) this.target);
            default:
                return yads.we0.c((yads.we0) this.target);
        }
    }

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
