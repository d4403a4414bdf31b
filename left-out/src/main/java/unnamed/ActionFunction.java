/*
 * Packs several unrelated no-argument actions into one mx2 implementation. The constructor stores
 * a target and a kind code, and invoke switches on the kind, casts the target to the type that
 * case expects and runs the action. Kind 0 shows duplicate-contact name groups and kind 1 clears
 * the screenshot selection. Kinds 2 and 3, and any other value, hand the target to a static
 * method. Pairing a kind with a target of the wrong type fails with ClassCastException.
 */
package unnamed;

import com.zenbevex.superapp.R$string;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.List;

public final class ActionFunction implements mx2 {

    public final int kind;
    public final Object target;

    public ActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                String string = "viewModel";
                DuplicateContactsFragment contactsFragment = (DuplicateContactsFragment) target;
                DuplicateContactsViewModel duplicateContactsViewModel = contactsFragment.viewModel;
                // viewModel must be set before invoke runs. When it is null, wn3.h receives the
                // field name, and if that call returns, throw null raises NullPointerException.
                if (duplicateContactsViewModel == null) {
                    wn3.h(string);
                    throw null;
                }
                if (!duplicateContactsViewModel.nameGroups.isEmpty()) {
                    DuplicateContactsViewModel viewModel2 = contactsFragment.viewModel;
                    if (viewModel2 == null) {
                        wn3.h(string);
                        throw null;
                    }
                    ArrayList duplicates = viewModel2.nameGroups;
                    contactsFragment.showDuplicateResults(R$string.full_duplicates_of_contacts, duplicates);
                }
                return xl7.a;
            case 1:
                ScreenShotsFragment screenShotsFragment = (ScreenShotsFragment) target;
                ScreenShotsAdapter screenShotsAdapter = screenShotsFragment.adapter;
                // With no adapter, nothing changes and xl7.a is still returned.
                if (screenShotsAdapter != null) {
                    List<ScreenShotItem> items = screenShotsAdapter.items;
                    for (ScreenShotItem screenShotItem : items) {
                        screenShotItem.selected = false;
                    }
                    // The items are deselected before viewModel is checked, so a null viewModel
                    // here fails after the items have already been changed.
                    FragmentViewModel fragmentViewModel = screenShotsFragment.viewModel;
                    if (fragmentViewModel == null) {
                        wn3.h("viewModel");
                        throw null;
                    }
                    fragmentViewModel.resetSelection();
                    // Marks every row from 0 to size-1 as changed with the "payload_selection"
                    // payload; with 12 items the call is (0, 12, payload).
                    screenShotsAdapter.notifyItemRangeChanged(0, items.size(), "payload_selection");
                }
                return xl7.a;
            case 2:
                return ServiceProvider.V((ServicesRegistry) target);
            case 3:
                return yads.cq0.h((yads.cq0) target);
            // Any kind other than 0 to 3 ends up here, so the target must then be a yads.qy2.
            default:
                return yads.qy2.t1((yads.qy2) target);
        }
    }
}
