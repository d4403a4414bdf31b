/*
 * Runs one of five stored actions on its target, chosen by variant. Variant 0 acts for a
 * MainFragment only when the delete mode is MoveToTrash: it shows the status and overlay views if
 * the binding, the view and a live view lifecycle are all present, and otherwise reports to
 * EventTracker why the update was skipped. Variant 1 handles the home notification button, and
 * variants 2, 3 and the default pass the target to static calls and return their results.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class FragmentActionTask implements NullaryFunction {
    public final int variant;
    public final Object target;

    public FragmentActionTask(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                MainFragment fragment = (MainFragment) obj;
                // Stands in for an exception message that is null when reporting a failed view
                // update.
                String fallback = "unknown";
                if (DeleteSettings.getDeleteMode(fragment.getHostContext()) == DeleteSettings.DeleteMode.MoveToTrash) {
                    FragmentMainBinding fragmentMainBinding;
                    // Reading the binding may throw; the failure is logged and reported as
                    // binding_getter_error, and the binding is treated as null so the skip branch
                    // runs.
                    try {
                        fragmentMainBinding = fragment.binding;
                    } catch (Exception e) {
                        FragmentErrorLog.log(MainFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        EventTracker tracker = EventTracker.Companion.getInstance();
                        String message = e.getMessage();
                        message = message == null ? "unknown" : message;
                        tracker.logEvent("binding_getter_error", MapUtils.mapOf(new ValuePair<>("fragment", MainFragment.class.getSimpleName()), new ValuePair<>("error", message), new ValuePair<>("error_type", e.getClass().getSimpleName()), new ValuePair<>("stackTrace", Log.getStackTraceString(e))));
                        fragmentMainBinding = null;
                    }
                    final boolean z = fragment.getView() != null;
                    String lifecycleState = "UNAVAILABLE";
                    if (fragmentMainBinding != null && z) {
                        ViewLifecycle.State state = null;
                        // A failure to read the view lifecycle leaves state null, which takes the
                        // skip branch and reports UNAVAILABLE.
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception unused) {
                        }
                        if (state != null && state != ViewLifecycle.State.DESTROYED) {
                            try {
                                // 0 is View.VISIBLE; an exception here is reported as
                                // binding_block_error rather than thrown to the caller.
                                fragmentMainBinding.statusBinding.root.setVisibility(0);
                                fragmentMainBinding.overlayImage.setVisibility(0);
                            } catch (Exception e2) {
                                FragmentErrorLog.log(MainFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                                EventTracker tracker2 = EventTracker.Companion.getInstance();
                                String message2 = e2.getMessage();
                                String str = message2 != null ? message2 : fallback;
                                tracker2.logEvent("binding_block_error", MapUtils.mapOf(new ValuePair<>("fragment", MainFragment.class.getSimpleName()), new ValuePair<>("error", str), new ValuePair<>("error_type", e2.getClass().getSimpleName()), new ValuePair<>("stackTrace", Log.getStackTraceString(e2))));
                            }
                        } else {
                            FragmentWarnLog.log(MainFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            EventTracker tracker3 = EventTracker.Companion.getInstance();
                            ValuePair fragmentPair = new ValuePair<>("fragment", MainFragment.class.getSimpleName());
                            // The binding is known to be present in this branch, so binding_null
                            // is always false.
                            ValuePair bindingNullPair = new ValuePair<>("binding_null", "false");
                            ValuePair viewNullPair = new ValuePair<>("view_null", String.valueOf(!z));
                            // With a null state the reported lifecycle_state stays UNAVAILABLE;
                            // otherwise it is the state's name, e.g. DESTROYED.
                            if (state != null) {
                                String stateName = state.name();
                                if (stateName != null) {
                                    lifecycleState = stateName;
                                }
                            }
                            tracker3.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingNullPair, viewNullPair, new ValuePair<>("lifecycle_state", lifecycleState)));
                        }
                    } else {
                        boolean z2 = fragmentMainBinding != null;
                        TagLog.log(LogMessages.format("withBinding skipped (binding=", ", viewPresent=", ") in ", z2, z), MainFragment.class.getSimpleName(), "BaseFragment");
                        EventTracker tracker4 = EventTracker.Companion.getInstance();
                        ValuePair fragmentPair2 = new ValuePair<>("fragment", MainFragment.class.getSimpleName());
                        ValuePair bindingNullPair2 = new ValuePair<>("binding_null", String.valueOf(fragmentMainBinding == null));
                        ValuePair viewNullPair2 = new ValuePair<>("view_null", String.valueOf(!z));
                        // Without a view the state is reported as NO_VIEW; with a view but no
                        // binding it is the current state name, or UNAVAILABLE if reading it
                        // throws.
                        if (z) {
                            try {
                                lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception unused2) {
                            }
                        } else {
                            lifecycleState = "NO_VIEW";
                        }
                        tracker4.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentPair2, bindingNullPair2, viewNullPair2, new ValuePair<>("lifecycle_state", lifecycleState)));
                    }
                }
                // Every case 0 path, including a delete-mode mismatch, returns the same unit
                // result.
                return UnitResult.INSTANCE;
            case 1:
                HomeFragment homeFragment = (HomeFragment) obj;
                EventTracker.Companion.getInstance().logSimpleEvent("notifi_home_btn_on");
                // Nothing happens beyond the analytics event when the fragment has no MainActivity
                // or notifications are already enabled.
                MainActivity mainActivity = homeFragment.getMainActivity();
                if (mainActivity != null) {
                    Context applicationContext = mainActivity.getApplicationContext();
                    if (!new NotificationPermission(applicationContext).manager.areNotificationsEnabled()) {
                        HomeViewModel viewModel = homeFragment.viewModel;
                        // viewModel must be set before this runs; when it is null this path ends
                        // in an exception and no permission is requested.
                        if (viewModel == null) {
                            LateinitErrors.throwUninitialized("viewModel");
                            throw null;
                        }
                        // The request flag is set on the view model before the notification
                        // permission is requested from the activity.
                        viewModel.notificationRequested = true;
                        mainActivity.requestAppPermissions(ListUtils.listOf(SecurityPermission.NOTIFICATION), new PermissionResultHandler(0), true);
                    }
                }
                return UnitResult.INSTANCE;
            case 2:
                // Cases 2, 3 and the default return whatever their static call returns, with the
                // target cast to the type each expects.
                return ServiceProvider.M0((ServicesRegistry) obj);
            case 3:
                return yads.vk4.a((yads.ge4) obj);
            default:
                return yads.zm2.e((yads.zm2) obj);
        }
    }
}
