package unnamed;

import android.util.Log;
import android.view.View;

import com.zenbevex.superapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Deferred action for ScreenShotsFragment. For R.raw.search_cleaner it first resets selection and
 * reloads, then updates the views. It always returns xl7.a.
 */
public final class BindingUpdateAction3 implements mx2 {
    public final int action;

    public final ScreenShotsFragment fragment;

    public BindingUpdateAction3(int i, ScreenShotsFragment screenShotsFragment) {
        this.action = i;
        this.fragment = screenShotsFragment;
    }

    @Override
    public final Object invoke() {
        xl7 unit = xl7.a;
        int i = this.action;
        ScreenShotsFragment screenShotsFragment = this.fragment;
        // Any running load is cancelled before loadDataset starts a new one, so two loads are
        // never running at once.
        if (i == R.raw.search_cleaner) {
            Job2 job2 = screenShotsFragment.loadJob;
            if (job2 != null) {
                Jobs.cancel(job2, null);
            }
            ScreenShotsViewModel screenShotsViewModel = screenShotsFragment.viewModel;
            // Without a view model the call ends here. The throw null is reached only if wn3.h
            // returns.
            if (screenShotsViewModel == null) {
                wn3.h("viewModel");
                throw null;
            }
            screenShotsViewModel.selectionMode = false;
            ArrayList copyOf;
            // The list is copied under the view model's lock, so submitItems gets a snapshot that
            // other holders of the lock cannot change.
            synchronized (screenShotsViewModel.lock) {
                copyOf = CollectionUtils.copyOf(screenShotsViewModel.screenShots);
            }
            screenShotsViewModel.submitItems(copyOf);
            screenShotsViewModel.selectionState.setValue(Boolean.TRUE);
            screenShotsFragment.loadDataset();
        }
        ScreenShotsBinding screenShotsBinding;
        // If reading the binding throws, the failure is logged and treated as a missing binding,
        // which leads to the skipped branch.
        try {
            screenShotsBinding = screenShotsFragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            EventTracker tracker = EventTracker.Companion.getInstance();
            String message = e.getMessage();
            tracker.logEvent("binding_getter_error", MapBuilder.of(
                    new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                    new KeyValuePair<>("error", message == null ? "unknown" : message),
                    new KeyValuePair<>("error_type", e.getClass().getSimpleName()),
                    new KeyValuePair<>("stackTrace", Log.getStackTraceString(e))));
            screenShotsBinding = null;
        }
        View view = screenShotsFragment.getView();
        boolean viewPresent = view != null;
        // Views are touched only when there is both a binding and a view. Otherwise a skip event
        // records which one was missing.
        if (screenShotsBinding != null && viewPresent) {
            d04.b state = null;
            try {
                state = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // The view lifecycle owner may already be gone; treated as unavailable below.
            }
            // A null state means the view lifecycle could not be read. Both that case and
            // DESTROYED skip the update.
            if (state != null && state != d04.b.DESTROYED) {
                try {
                    screenShotsFragment.backPressEnabled = false;
                    // 0 is View.VISIBLE and 8 is View.GONE, so only the loading view is shown.
                    screenShotsBinding.loadingView.setVisibility(0);
                    screenShotsBinding.emptyStateLayout.emptyView.setVisibility(8);
                    screenShotsBinding.contentView.setVisibility(8);
                    try {
                        // The return value is unused. If this throws, nothing is launched and
                        // handleUpdateFailure runs instead.
                        screenShotsFragment.getSafeContext();
                        WeakReference weakRef = new WeakReference(screenShotsFragment);
                        screenShotsFragment.launchInView(new FragmentBindingUpdate(weakRef, screenShotsFragment, i, null));
                    } catch (Exception e) {
                        EventTracker tracker = EventTracker.Companion.getInstance();
                        String message = e.getMessage();
                        tracker.logEvent("lifecycle_error", MapBuilder.of(
                                new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                new KeyValuePair<>("reason", message == null ? "Unknown error" : message)));
                        screenShotsFragment.handleUpdateFailure();
                    }
                } catch (Exception e) {
                    // Failures in the visibility changes are only logged here. handleUpdateFailure
                    // is not called for them.
                    ErrorLogger.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    EventTracker tracker = EventTracker.Companion.getInstance();
                    String message = e.getMessage();
                    tracker.logEvent("binding_block_error", MapBuilder.of(
                            new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                            new KeyValuePair<>("error", message == null ? "unknown" : message),
                            new KeyValuePair<>("error_type", e.getClass().getSimpleName()),
                            new KeyValuePair<>("stackTrace", Log.getStackTraceString(e))));
                }
            } else {
                ClassLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                EventTracker tracker = EventTracker.Companion.getInstance();
                String stateName;
                // A state that could not be read is reported as UNAVAILABLE.
                if (state == null || (stateName = state.name()) == null) {
                    stateName = "UNAVAILABLE";
                }
                tracker.logEvent("binding_update_skipped", MapBuilder.of(
                        new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                        new KeyValuePair<>("binding_null", "false"),
                        new KeyValuePair<>("view_null", String.valueOf(!viewPresent)),
                        new KeyValuePair<>("lifecycle_state", stateName)));
            }
        } else {
            boolean bindingPresent = screenShotsBinding != null;
            String simpleName = ScreenShotsFragment.class.getSimpleName();
            WarningLogger.log(StringConcat.concat("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName, "BaseFragment");
            EventTracker tracker = EventTracker.Companion.getInstance();
            String stateName;
            // The lifecycle state is read only when a view exists. Without a view it is reported
            // as NO_VIEW.
            if (viewPresent) {
                stateName = "UNAVAILABLE";
                try {
                    stateName = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e) {
                    // Keeps "UNAVAILABLE" when the view lifecycle cannot be read.
                }
            } else {
                stateName = "NO_VIEW";
            }
            tracker.logEvent("binding_update_skipped", MapBuilder.of(
                    new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                    new KeyValuePair<>("binding_null", String.valueOf(screenShotsBinding == null)),
                    new KeyValuePair<>("view_null", String.valueOf(!viewPresent)),
                    new KeyValuePair<>("lifecycle_state", stateName)));
        }
        return unit;
    }
}
