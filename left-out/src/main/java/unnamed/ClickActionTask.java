/*
 * Supplier whose kind selects one of four actions on the captured target. Kinds 0 and 2 and the
 * default branch each log an analytics event, then act through the fragment's view model. They
 * throw when that view model has not been assigned, and return Unit otherwise. Kind 1 only
 * forwards the target to a static service helper.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ClickActionTask implements Supplier {
    public final int kind;
    public final Object target;

    public ClickActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) target;
                // The analytics event is logged before the view model check, so it is recorded
                // even when the call then throws.
                Analytics.Companion.getInstance().logEvent("onboard_setup_start_dapps");
                AppsManagerViewModel viewModel = dangerousAppsFragment.viewModel;
                // A null viewModel means the property was never assigned;
                // throwUninitializedProperty throws, and the throw null after it is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                SetupStartAction event = new SetupStartAction();
                // The setup event is wrapped in a ViewEvent with true before it is emitted on the
                // view model's events.
                ViewEvent state = new ViewEvent(event, true);
                viewModel.events.emit(state);
                return Unit.INSTANCE;
            case 1:
                return ServiceProvider.l3((ServicesRegistry) target);
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // As in kind 0, logging comes first and happens even if the view model is missing.
                Analytics.Companion.getInstance().logEvent("settings_btn_back");
                SettingsViewModel vm = settingsFragment.viewModel;
                if (vm != null) {
                    AppsManagerViewModel.goBack(vm);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedProperty("viewModel");
                throw null;
            default:
                SystemFragment systemFragment = (SystemFragment) target;
                // The buttons are updated with false before the view model check, so this change
                // happens even when the call then throws.
                systemFragment.updateButtons(false);
                SystemViewModel vm2 = systemFragment.viewModel;
                if (vm2 != null) {
                    // The selected count is compared with the adapter's item count to pick the
                    // event: 5 selected of 5 items logs clean-all, 3 of 5 logs delete. With a null
                    // adapter the comparison is against null, so it matches only when the selected
                    // value is null too.
                    Object length = vm2.selectedCount.getValue();
                    CleanResultAdapter listing = systemFragment.adapter;
                    Integer cllength = listing != null ? Integer.valueOf(listing.items.size()) : null;
                    if (Intrinsics.areEqual(length, cllength)) {
                        Analytics.Companion.getInstance().logEvent("system_btn_clean_all");
                    } else {
                        Analytics.Companion.getInstance().logEvent("system_btn_delete");
                    }
                    // The operation starts in both cases, after the event has been logged.
                    systemFragment.startOperation(R.raw.trash, false);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedProperty("viewModel");
                throw null;
        }
    }
}
