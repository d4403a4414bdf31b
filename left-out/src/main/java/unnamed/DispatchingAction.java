/*
 * Runs one of several small UI or service actions, chosen by an integer type fixed at
 * construction, and casts the stored target to whatever that branch expects. Callers must pair
 * each type with the matching target class, or invoke fails with ClassCastException. Branches that
 * only perform an action return xl7.a. The others return a boolean, a looked-up service or a view
 * model's state value.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

public final class DispatchingAction implements mx2 {
    public final int type;
    public final Object target;

    public DispatchingAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 5 each have their own branch. Any other value, including a negative one,
        // falls through to the SystemFragment branch.
        switch (type) {
            case 0: {
                BaseFragment baseFragment = (BaseFragment) target;
                baseFragment.runAction();
                return xl7.a;
            }

            case 1: {
                DangerousAppsFragment dangerFragment = (DangerousAppsFragment) target;
                DangerousAppsViewModel viewModel = dangerFragment.viewModel;
                // A null view model is passed to wn3.h with the property name. If that call
                // returns, throw null raises a NullPointerException, so the branch never continues
                // with a null view model.
                if (viewModel == null) {
                    wn3.h("viewModel");
                    throw null;
                }
                Object state = viewModel.cleanState.processState.d();
                // Returns true only while the clean process state reads PROGRESS. A null state or
                // any other state gives false.
                return state == CleanState.ProcessState.PROGRESS;
            }

            case 2: {
                // The fragment is held only weakly. Once it has been collected, the branch starts
                // nothing and just returns xl7.a.
                WeakReference weakRef = (WeakReference) target;
                BaseFragment2 baseFragment = (BaseFragment2) weakRef.get();
                if (baseFragment != null) {
                    new FunctionStarter(FunctionConfig.CONTACTS, baseFragment.getMainActivity(), "dcontacts", false, null, 120).start();
                }
                return xl7.a;
            }

            case 3: {
                MemoryAnalysisFragment memoryFragment = (MemoryAnalysisFragment) target;
                // The event is logged before the view model check, so it is recorded even when the
                // view model is missing and the branch then throws.
                Analytics.AnalyticsHolder.getInstance().logSimpleEvent("fake_manalysis_result_btn_next");
                MemoryAnalysisViewModel memoryViewModel = memoryFragment.viewModel;
                if (memoryViewModel == null) {
                    wn3.h("viewModel");
                    throw null;
                }
                ResultNavigator.proceed(memoryViewModel);
                return xl7.a;
            }

            case 4: {
                ServicesRegistry registry = (ServicesRegistry) target;
                return ServiceProvider.W0(registry);
            }

            case 5: {
                SetupFragment setupFragment = (SetupFragment) target;

                // Both checks keep the permission calls away from a fragment that has no activity
                // or is not attached.
                if (setupFragment.getActivity() != null && setupFragment.isAdded()) {
                    Context safeContext = setupFragment.getSafeContext();

                    boolean hasDataAccess = PermissionManager.Companion.hasAndroidDataAccess(safeContext);
                    // Access is requested only when it is missing and a MainActivity is available.
                    // In every other case nothing happens.
                    if (!hasDataAccess) {
                        MainActivity mainActivity = setupFragment.getMainActivity();
                        if (mainActivity != null) {
                            PermissionManager.Companion.requestAndroidDataAccess(mainActivity);
                        }
                    }
                    return xl7.a;
                }
                return xl7.a;
            }

            default: {
                SystemFragment systemFragment = (SystemFragment) target;
                SystemViewModel systemViewModel = systemFragment.viewModel;
                if (systemViewModel == null) {
                    wn3.h("viewModel");
                    throw null;
                }
                // Returns the current value held by systemState, not the state holder itself.
                return systemViewModel.systemState.value;
            }
        }
    }
}
