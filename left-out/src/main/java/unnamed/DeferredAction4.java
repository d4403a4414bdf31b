/*
 * Runs one of seven no-argument actions on a single stored target, picked by the type fixed at
 * construction, and returns the action's result. Types 0, 1, 3 and 5 and every other value act on
 * fragments. Type 2 navigates from a weakly held HomeFragment, and type 4 returns whatever
 * ServiceProvider.y gives for a registry. The target must be of the class the type expects, or the
 * cast throws ClassCastException.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DeferredAction4 implements Supplier {
    public final int type;
    public final Object target;

    public DeferredAction4(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                ((BigFilesFragment) obj).bindBackCallback();
                return Unit.INSTANCE;
            case 1:
                DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) obj;
                Analytics analytics = Analytics.Companion.getInstance();
                // The view model is read again before each step, and each read must find it set; a
                // missing one always ends in an exception.
                DangerousAppsViewModel dangerousAppsViewModel = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel != null) {
                    ScanCategory scanCategory = dangerousAppsViewModel.selectedCategory;
                    // With no selected category the logged value is the text null.
                    Map map = Collections.singletonMap("category", String.valueOf(scanCategory != null ? scanCategory.id : null));
                    analytics.logEvent("dapps_category_btn_delete_all_risk", map);
                    DangerousAppsViewModel dangerousAppsViewModel2 = dangerousAppsFragment.viewModel;
                    if (dangerousAppsViewModel2 != null) {
                        // Two passes: the first clears every selection, the second selects only
                        // risky apps, so [A risky, B safe and selected] ends with A selected and B
                        // not. A null list skips a pass but the result still shows.
                        List list = (List) dangerousAppsViewModel2.apps.getValue();
                        if (list != null) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                ((AppInfo) it.next()).selected = false;
                            }
                        }
                        DangerousAppsViewModel dangerousAppsViewModel3 = dangerousAppsFragment.viewModel;
                        if (dangerousAppsViewModel3 != null) {
                            List list2 = (List) dangerousAppsViewModel3.apps.getValue();
                            if (list2 != null) {
                                Iterator it2 = list2.iterator();
                                while (it2.hasNext()) {
                                    AppInfo appInfo = (AppInfo) it2.next();
                                    if (appInfo.risky) {
                                        appInfo.selected = true;
                                    }
                                }
                            }
                            // The result screen opens only after the selections are set, so it
                            // sees the risky apps selected.
                            DangerousAppsFragment.showResult$default(dangerousAppsFragment, R.raw.security_clean, null, 6);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return Unit.INSTANCE;
            case 2:
                // The fragment is held weakly; if it has been collected, nothing happens.
                BaseFragment baseFragment = (HomeFragment) ((WeakReference) obj).get();
                if (baseFragment != null) {
                    new FragmentNavigator(Screen.APPS_MANAGER, baseFragment.getMainActivity(), "appsmanager", false, null, 120).navigate();
                }
                return Unit.INSTANCE;
            case 3:
                MemoryAnalysisFragment memoryAnalysisFragment = (MemoryAnalysisFragment) obj;
                // The adapter may be null; the progress indicator is hidden either way.
                Navigator navigator = memoryAnalysisFragment.adapter;
                if (navigator != null) {
                    navigator.setEnabled(false);
                }
                memoryAnalysisFragment.setProgressVisible(false);
                return Unit.INSTANCE;
            case 4:
                return ServiceProvider.y((ServicesRegistry) obj);
            case 5:
                SetupFragment setupFragment = (SetupFragment) obj;
                // Checks run only while the fragment is added and has an activity, and the
                // permission is requested only when notifications are off and a MainActivity is
                // present.
                if (setupFragment.getActivity() != null && setupFragment.isAdded()) {
                    boolean areNotificationsEnabled = PermissionManager.INSTANCE.areNotificationsEnabled(setupFragment.getSafeContext());
                    if (!areNotificationsEnabled) {
                        MainActivity mainActivity = setupFragment.getMainActivity();
                        if (mainActivity != null) {
                            PermissionManager.INSTANCE.requestNotificationPermission(mainActivity, "setup");
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any type not matched above, including negative values, lands here.
                BaseFragment baseFragment2 = (SystemFragment) obj;
                Analytics.Companion.getInstance().logEvent("fake_system_result_btn_back");
                baseFragment2.routeReturnFlow();
                return Unit.INSTANCE;
        }
    }
}
