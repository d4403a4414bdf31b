/*
 * Resets the screenshot list when the action is the search_cleaner id, then refreshes the
 * fragment's UI only if its binding, view and view lifecycle are all usable. The reset cancels any
 * running load job, leaves selection mode, resubmits a locked snapshot of the screenshots, sets
 * selectionState to true and reloads the dataset. The refresh shows the loading view, hides the
 * empty and content views, and launches a FragmentBindingUpdate in the view's scope. Every skip or
 * failure is logged and sent to Analytics under its own event name.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * Deferred action for ScreenShotsFragment. For R.raw.search_cleaner it first resets selection and
 * reloads, then updates the views. It always returns Unit.INSTANCE.
 */
public final class BindingUpdateAction3 implements Function0<Unit> {
    /**
     * Compared against R.raw.search_cleaner, then passed to FragmentBindingUpdate as animationRes.
     */
    public final int action;

    public final ScreenShotsFragment fragment;

    public BindingUpdateAction3(int i, ScreenShotsFragment screenShotsFragment) {
        this.action = i;
        this.fragment = screenShotsFragment;
    }

    @Override
    public final Unit invoke() {
        int i = this.action;
        ScreenShotsFragment screenShotsFragment = this.fragment;
        // Any other action id skips the reset and goes straight to the view update.
        if (i == R.raw.search_cleaner) {
            Job job2 = screenShotsFragment.loadJob;
            // Null when no load has been started. Cancelling stops the earlier load before
            // loadDataset starts another.
            if (job2 != null) {
                job2.cancel(null);
            }
            ScreenShotsViewModel screenShotsViewModel = screenShotsFragment.viewModel;
            // Kotlin lateinit check: throws UninitializedPropertyAccessException if viewModel was
            // never set, so the throw null after it is never reached.
            if (screenShotsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            screenShotsViewModel.selectionMode = false;
            ArrayList copyOf;
            // The copy is made under the view model's lock, so submitItems gets a snapshot that
            // other holders of that lock cannot change mid-copy.
            synchronized (screenShotsViewModel.lock) {
                copyOf = new ArrayList(screenShotsViewModel.screenShots);
            }
            screenShotsViewModel.submitItems(copyOf);
            screenShotsViewModel.selectionState.setValue(Boolean.TRUE);
            screenShotsFragment.loadDataset();
        }
        FragmentScreenShotsBinding screenShotsBinding;
        // Any exception from the binding getter is logged and reported as binding_getter_error,
        // and the binding is then treated as absent.
        try {
            screenShotsBinding = screenShotsFragment.binding;
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in " + ScreenShotsFragment.class.getSimpleName(), e);
            Analytics tracker = Analytics.getInstance();
            String message = e.getMessage();
            tracker.logEvent("binding_getter_error", MapsKt.mapOf(
                    new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                    new Pair("error", message == null ? "unknown" : message),
                    new Pair("error_type", e.getClass().getSimpleName()),
                    new Pair("stackTrace", Log.getStackTraceString(e))));
            screenShotsBinding = null;
        }
        View view = screenShotsFragment.getView();
        boolean viewPresent = view != null;
        // Both the binding and a view are needed; otherwise the skip branch below reports which of
        // them was missing.
        if (screenShotsBinding != null && viewPresent) {
            Lifecycle.State state = null;
            try {
                state = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // The view lifecycle owner may already be gone; treated as unavailable below.
            }
            // Every state except DESTROYED proceeds, so CREATED or RESUMED update the UI. A null
            // state, which means the read failed, is treated like DESTROYED.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // Back press is disabled and the loading view shown before the asynchronous
                    // update is launched.
                    screenShotsFragment.backPressEnabled = false;
                    screenShotsBinding.loadingView.setVisibility(View.VISIBLE);
                    screenShotsBinding.emptyState.setVisibility(View.GONE);
                    screenShotsBinding.contentView.setVisibility(View.GONE);
                    try {
                        // Its result is unused; any exception it raises goes to the
                        // lifecycle_error handling below.
                        screenShotsFragment.getSafeContext();
                        // FragmentBindingUpdate receives both a weak reference and a direct
                        // reference to the fragment, plus the action id.
                        final WeakReference<ScreenShotsFragment> weakRef = new WeakReference<>(screenShotsFragment);
                        final ScreenShotsFragment target = screenShotsFragment;
                        final int animationRes = i;
                        screenShotsFragment.launchInView((scope, continuation) -> {
                            new FragmentBindingUpdate(weakRef, target, animationRes).update();
                            return Unit.INSTANCE;
                        });
                    } catch (Exception e) {
                        // A failure while preparing or launching the update is reported, and
                        // handleUpdateFailure is then called on the fragment.
                        Analytics tracker = Analytics.getInstance();
                        String message = e.getMessage();
                        tracker.logEvent("lifecycle_error", MapsKt.mapOf(
                                new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                                new Pair("reason", message == null ? "Unknown error" : message)));
                        screenShotsFragment.handleUpdateFailure();
                    }
                } catch (Exception e) {
                    // Catches exceptions from the visibility changes and from the inner catch's
                    // own handling.
                    Log.e("BaseFragment", "withBinding ERROR in " + ScreenShotsFragment.class.getSimpleName(), e);
                    Analytics tracker = Analytics.getInstance();
                    String message = e.getMessage();
                    tracker.logEvent("binding_block_error", MapsKt.mapOf(
                            new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                            new Pair("error", message == null ? "unknown" : message),
                            new Pair("error_type", e.getClass().getSimpleName()),
                            new Pair("stackTrace", Log.getStackTraceString(e))));
                }
            } else {
                // Here the binding and view are both present, so binding_null and view_null are
                // always reported as false.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + ScreenShotsFragment.class.getSimpleName());
                Analytics tracker = Analytics.getInstance();
                String stateName;
                // An enum's name() is never null, so "UNAVAILABLE" appears only when the state
                // could not be read.
                if (state == null || (stateName = state.name()) == null) {
                    stateName = "UNAVAILABLE";
                }
                tracker.logEvent("binding_update_skipped", MapsKt.mapOf(
                        new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                        new Pair("binding_null", "false"),
                        new Pair("view_null", String.valueOf(!viewPresent)),
                        new Pair("lifecycle_state", stateName)));
            }
        } else {
            // Reached when either the binding or the view is missing, as when the getter failed
            // above.
            boolean bindingPresent = screenShotsBinding != null;
            String simpleName = ScreenShotsFragment.class.getSimpleName();
            Log.w("BaseFragment", "withBinding skipped (binding=" + (bindingPresent) + ", viewPresent=" + (viewPresent) + ") in " + simpleName);
            Analytics tracker = Analytics.getInstance();
            String stateName;
            // With a view present, the lifecycle state is still read for the report. For example,
            // a null binding with a RESUMED view logs binding_null true, view_null false and
            // lifecycle_state RESUMED.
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
            tracker.logEvent("binding_update_skipped", MapsKt.mapOf(
                    new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                    new Pair("binding_null", String.valueOf(screenShotsBinding == null)),
                    new Pair("view_null", String.valueOf(!viewPresent)),
                    new Pair("lifecycle_state", stateName)));
        }
        return Unit.INSTANCE;
    }
}
