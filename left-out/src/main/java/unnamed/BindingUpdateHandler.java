/*
 * Shows an item count on the trash screen's label. It checks for a missing binding, a missing view
 * or a destroyed view lifecycle before it touches the label. Each failure or skipped case goes to
 * a logger and to an analytics event that names the fragment and carries error details or null and
 * lifecycle flags. Whatever happens to the label, it then shows or hides the content and refreshes
 * the action button, but only while the view model's process status is IDLE.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

/**
 * UI-Update für die Anzahl der Elemente.
 */
public final class BindingUpdateHandler implements Function1 {
    /**
     * The binding, view, lifecycle and view model are read from this fragment again on every
     * invocation.
     */
    public final TrashFragment fragment;

    public BindingUpdateHandler(TrashFragment trashFragmentVar) {
        this.fragment = trashFragmentVar;
    }

    /**
     * obj must be an Integer, or the cast fails before any logging. A null count still passes the
     * label step and prints as "null", but it throws at n.intValue() when the status is IDLE.
     */
    @Override
    public final Object invoke(Object obj) {
        TrashFragment trashFragmentVar = this.fragment;
        Integer n = (Integer) obj;
        FragmentTrashBinding fragmentTrashBinding;
        // A failure here counts as an absent binding. It is logged, tracked as
        // binding_getter_error and the binding is set to null, so the skip branch below runs.
        try {
            fragmentTrashBinding = trashFragmentVar.binding;
        } catch (Exception e2) {
            ErrorLogger4.log(TrashFragment.class, "withBinding getter failed in ", "BaseFragment", e2);
            Analytics analytics = Analytics.AnalyticsHolder.getInstance();
            String string = TrashFragment.class.getSimpleName();
            Pair2 fragmentType = new Pair2<>("fragment", string);
            String message = e2.getMessage();
            // A null exception message is sent as "unknown", so the event map holds no null error
            // value.
            String errorMessage = message == null ? "unknown" : message;
            Pair2[] entries = new Pair2[4];
            entries[0] = fragmentType;
            entries[1] = new Pair2<>("error", errorMessage);
            entries[2] = new Pair2<>("error_type", e2.getClass().getSimpleName());
            entries[3] = new Pair2<>("stackTrace", Log.getStackTraceString(e2));
            analytics.trackEvent("binding_getter_error", MapUtils.toMap(entries));
            fragmentTrashBinding = null;
        }
        // viewPresent is true only while the fragment has a root view.
        boolean fragmentAttached = trashFragmentVar.getView() != null ? true : false;

        if (fragmentTrashBinding != null /* binding != null */ && fragmentAttached /* viewPresent */) {
            // The state stays null if the lifecycle query throws, and null is then handled like
            // DESTROYED.
            Lifecycle.State lifecycleState = null;
            try {
                lifecycleState = trashFragmentVar.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignore) {
            }
            // Any state other than DESTROYED allows the update. For example, a count of 3 writes
            // "3", a space and then the localized items string.
            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    TextView countView = fragmentTrashBinding.itemCountView;
                    countView.setText("" + n + " " + trashFragmentVar.getString(R$string.items));
                } catch (Exception e) {
                    ErrorLogger4.log(TrashFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics analytics = Analytics.AnalyticsHolder.getInstance();
                    String string = TrashFragment.class.getSimpleName();
                    Pair2 fragmentType = new Pair2<>("fragment", string);
                    String message = e.getMessage();
                    String errorMessage = message == null ? "unknown" : message;
                    Pair2[] entries = new Pair2[4];
                    entries[0] = fragmentType;
                    entries[1] = new Pair2<>("error", errorMessage);
                    entries[2] = new Pair2<>("error_type", e.getClass().getSimpleName());
                    entries[3] = new Pair2<>("stackTrace", Log.getStackTraceString(e));
                    analytics.trackEvent("binding_block_error", MapUtils.toMap(entries));
                }
            } else {
                // This branch runs only when the binding and the view both exist, so binding_null
                // and view_null are always reported as "false" here.
                DebugLogger.log(TrashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analytics = Analytics.AnalyticsHolder.getInstance();
                String string = TrashFragment.class.getSimpleName();
                Pair2 fragmentType = new Pair2<>("fragment", string);
                Pair2 bindingNull = new Pair2<>("binding_null", "false");
                Pair2 viewNull = new Pair2<>("view_null", String.valueOf(!fragmentAttached));
                String lifecycleStateName;
                if (lifecycleState == null || (lifecycleStateName = lifecycleState.name()) == null) {
                    lifecycleStateName = "UNAVAILABLE";
                }
                analytics.trackEvent("binding_update_skipped", MapUtils.toMap(fragmentType, bindingNull, viewNull, new Pair2<>("lifecycle_state", lifecycleStateName)));
            }
        } else {
            // This branch runs when the binding is null, the view is missing, or both. The warning
            // text includes both flags.
            boolean nonNullBinding = fragmentTrashBinding != null;
            String simpleName = TrashFragment.class.getSimpleName();
            WarningLogger.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", nonNullBinding, fragmentAttached), simpleName, "BaseFragment");
            Analytics analytics = Analytics.AnalyticsHolder.getInstance();
            String string = TrashFragment.class.getSimpleName();
            Pair2 fragmentType = new Pair2<>("fragment", string);
            Pair2 bindingNull = new Pair2<>("binding_null", String.valueOf(fragmentTrashBinding == null));
            Pair2 viewNull = new Pair2<>("view_null", String.valueOf(!fragmentAttached));
            String lifecycleName;
            // The lifecycle is queried only when a view exists. Without a view NO_VIEW is
            // reported, and a query that fails leaves UNAVAILABLE.
            if (fragmentAttached) {
                lifecycleName = "UNAVAILABLE";
                try {
                    lifecycleName = trashFragmentVar.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignore) {
                }
            } else {
                lifecycleName = "NO_VIEW";
            }
            analytics.trackEvent("binding_update_skipped", MapUtils.toMap(fragmentType, bindingNull, viewNull, new Pair2<>("lifecycle_state", lifecycleName)));
        }
        // A null view model is reported through throwUninitialized. The throw null that follows
        // stops execution even if that call returns.
        BindingViewModel viewModel = trashFragmentVar.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        // Any status other than IDLE leaves visibility and the button unchanged. Content shows for
        // any count above zero: 0 hides it and 1 shows it.
        if (viewModel.processState.status.getValue() == CleanState.ProcessState.IDLE) {
            trashFragmentVar.setContentVisible(n.intValue() > 0);
            trashFragmentVar.updateActionButton(trashFragmentVar.getSafeContext());
        }
        return Unit.INSTANCE;
    }
}
