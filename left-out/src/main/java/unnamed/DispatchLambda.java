/*
 * Carries UI callbacks for several screens. Kind chooses the branch, and target holds the
 * fragment, view, activity or registry that the branch casts it to. Most branches act through the
 * screen's view model, log an analytics event or start navigation, then return Unit.a. Kind 0
 * instead returns a Boolean, and kinds 4 and 7 return a built object. Branches that read a view
 * model stop at a null one instead of going on.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.customView.password.PasswordScreenView;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Collections;
import java.util.List;
import java.util.Map;

// Runs one of several captured actions, selected by kind
public final class DispatchLambda implements Function0 {
    public final int kind;
    /**
     * Must be an instance of the type the chosen kind casts it to, otherwise invoke throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                BigFilesViewModel viewModel = ((BigFilesFragment) target).viewModel;
                if (viewModel == null) {
                    Intrinsics.h("viewModel");
                    throw null;
                }
                // True only while the big-files status is PROGRESS; any other status, including a
                // null value, gives false.
                return viewModel.state.status.getValue() == ProcessState.Status.PROGRESS;
            }
            case 1: {
                DangerousAppsFragment fragment = (DangerousAppsFragment) target;
                AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
                DangerousAppsViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.h("viewModel");
                    throw null;
                }
                AppCategory category = viewModel.selectedCategory;
                // The singleton map holds one entry. When no category is selected, its value is
                // built from null instead of a title.
                Map map = Collections.singletonMap("category", String.valueOf(category != null ? category.title : null));
                map.getClass();
                analytics.logEvent("dapps_category_btn_delete_all_risk", map);
                DangerousAppsViewModel listViewModel = fragment.viewModel;
                if (listViewModel == null) {
                    Intrinsics.h("viewModel");
                    throw null;
                }
                // Every app is first deselected, so after the next loop exactly the risky apps are
                // selected. A null list skips the step.
                List apps = (List) listViewModel.apps.getValue();
                if (apps != null) {
                    for (AppInfo app : (List<AppInfo>) apps) {
                        app.isSelected = false;
                    }
                }
                DangerousAppsViewModel riskViewModel = fragment.viewModel;
                if (riskViewModel == null) {
                    Intrinsics.h("viewModel");
                    throw null;
                }
                List riskApps = (List) riskViewModel.apps.getValue();
                if (riskApps != null) {
                    // Select only the risky apps
                    for (AppInfo app : (List<AppInfo>) riskApps) {
                        if (app.isRisky) {
                            app.isSelected = true;
                        }
                    }
                }
                DangerousAppsFragment.showCleanAnimation(fragment, R.raw.security_clean, null, 6);
                return Unit.a;
            }
            case 2: {
                HomeFragment fragment = (HomeFragment) target;
                // The event is logged before the view model check, so the settings tap is recorded
                // even when the branch then stops on a null view model.
                AnalyticsManager.Companion.getInstance().logEvent("settings_btn_main");
                HomeViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.h("viewModel");
                    throw null;
                }
                NavigateCommand command = new NavigateCommand(Destination.MAIN);
                NavigationEvent event = new NavigationEvent(command, true);
                viewModel.navigationEvents.emit(event);
                return Unit.a;
            }
            case 3: {
                ProgressAnimator animator = ((ProgressFragment) target).animator;
                if (animator != null) {
                    // A missing animator is skipped; otherwise finish is called with true.
                    animator.finish(true);
                }
                return Unit.a;
            }
            case 4: {
                MainActivity activity = (MainActivity) target;
                int stability = MainActivity.STABILITY;
                return new MainActivityHelper(activity);
            }
            case 5: {
                ResultViewModel viewModel = ((ResultFragment) target).viewModel;
                if (viewModel == null) {
                    Intrinsics.h("viewModel");
                    throw null;
                }
                viewModel.onContinueClicked();
                return Unit.a;
            }
            case 6: {
                PasswordScreenView view = (PasswordScreenView) target;
                int stability = PasswordScreenView.STABILITY;
                // 8 is View.GONE, so the password screen view is hidden and no longer takes layout
                // space.
                view.setViewVisibility(8);
                return Unit.a;
            }
            case 7:
                return ServiceProvider.E0((ServicesRegistry) target);
            case 8: {
                SettingsFragment fragment = (SettingsFragment) target;
                AnalyticsManager.Companion.getInstance().logEvent("settings_btn_premium");
                // Logs the premium tap first, then hands an ActionLambda of kind 6 bound to the
                // same fragment to FragmentActions.runWhenReady.
                FragmentActions.runWhenReady(fragment, new ActionLambda(fragment, 6));
                return Unit.a;
            }
            default: {
                SystemFragment fragment = (SystemFragment) target;
                SystemAppsAdapter adapter = fragment.adapter;
                // An existing but empty adapter closes the screen. A null adapter, or one with
                // items, falls through to the clean path.
                if (adapter != null && adapter.items.size() == 0) {
                    fragment.closeScreen();
                } else {
                    SystemViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.h("viewModel");
                        throw null;
                    }
                    // The flag is set on the view model before requestClean runs, so it is already
                    // true when cleaning starts.
                    viewModel.cleanRequested = true;
                    fragment.requestClean();
                }
                return Unit.a;
            }
        }
    }
}
