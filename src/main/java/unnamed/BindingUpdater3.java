/*
 * Progress callback for a screenshots cleaning animation, called with an elapsed value out of
 * 25000. It updates the percent text, the progress bar and a status line naming the current label.
 * It does so only while the binding and view exist and the view lifecycle state is known and not
 * DESTROYED; the status line changes only when the label index advances. Each skipped or failed
 * update is logged and sent as an analytics event with the fragment name, null flags and lifecycle
 * state, or with the message, type and stack trace for exceptions. Afterwards it may ask the
 * fragment's timer to speed up, depending on ad availability and view-model state.
 */
package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BindingUpdater3 implements Function1<Long, Unit> {
    public final ScreenShotsFragment fragment;
    /**
     * Labels shown one per interval. When this is null or empty, the status text is never changed.
     */
    public final List activeLabels;
    /**
     * Holds the label index last shown, shared with the creator so it lasts across calls. It is
     * written only when the computed index changes.
     */
    public final Ref.IntRef lastUpdatedStep;
    /**
     * Progress units per label. It is used as a divisor only when labels are present, so it must
     * be nonzero in that case.
     */
    public final int intervalMs;
    /**
     * Animation resource id. search_cleaner prefixes the label with the search string and trash
     * with the delete string. Any other value leaves the status text unchanged.
     */
    public final int mode;

    public BindingUpdater3(ScreenShotsFragment screenShotsFragment, ArrayList arrayList, Ref.IntRef progressState, int i, int i2) {
        this.fragment = screenShotsFragment;
        this.activeLabels = arrayList;
        this.lastUpdatedStep = progressState;
        this.intervalMs = i;
        this.mode = i2;
    }

    @Override
    public final Unit invoke(Long obj) {
        ScreenShotsFragment screenShotsFragment = this.fragment;
        Ref.IntRef progressState = this.lastUpdatedStep;
        int interval = this.intervalMs;
        long j = (Long) obj;
        // Percent assumes a total of 25000, so 12500 gives 50 and 25000 gives 100. The value is
        // not clamped, so values past 25000 show more than 100%.
        int percent = (int) (j / 25000.0 * 100.0);
        FragmentScreenShotsBinding binding;
        try {
            binding = screenShotsFragment.binding;
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in " + ScreenShotsFragment.class.getSimpleName(), e);
            Analytics analytics = Analytics.getInstance();
            Pair[] pairs = new Pair[4];
            pairs[0] = new Pair("fragment", ScreenShotsFragment.class.getSimpleName());
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            pairs[1] = new Pair("error", message);
            pairs[2] = new Pair("error_type", e.getClass().getSimpleName());
            pairs[3] = new Pair("stackTrace", Log.getStackTraceString(e));
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(pairs));
            binding = null;
        }
        // z records whether the fragment has a view right now. It feeds both the guard and the
        // view_null field.
        boolean z = screenShotsFragment.getView() != null;
        if (binding != null && z) {
            TextView statusText = binding.statusText;
            Lifecycle.State currentState = null;
            // If the view lifecycle cannot be read, currentState stays null. That takes the
            // skipped branch with lifecycle_state set to UNAVAILABLE.
            try {
                currentState = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
                // The view lifecycle owner may be unavailable; treated as an unknown state.
            }
            if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                try {
                    binding.percentText.setText(percent + "%");
                    ProgressBar progressBar = binding.progressBar;
                    // The label index below is read back from getProgress rather than from j, so
                    // it reflects the bar's own clamping to its max.
                    progressBar.setProgress((int) j);
                    List list = this.activeLabels;
                    // The status changes only when progress divided by interval gives a new index.
                    // For example, with interval 5000 and progress 12000 the index is 2, and
                    // list.get(2) stays shown until progress reaches 15000. An index past the
                    // list's end throws and is reported as binding_block_error.
                    if (list != null && !list.isEmpty() && progressState.element != progressBar.getProgress() / interval) {
                        progressState.element = progressBar.getProgress() / interval;
                        int mode = this.mode;
                        if (mode == R.raw.search_cleaner) {
                            statusText.setText(screenShotsFragment.getString(R.string.search) + ": " + list.get(progressState.element));
                        } else if (mode == R.raw.trash) {
                            statusText.setText(screenShotsFragment.getString(R.string.delete) + ": " + list.get(progressState.element));
                        }
                    }
                } catch (Exception e2) {
                    Log.e("BaseFragment", "withBinding ERROR in " + ScreenShotsFragment.class.getSimpleName(), e2);
                    Analytics analytics = Analytics.getInstance();
                    Pair[] pairs = new Pair[4];
                    pairs[0] = new Pair("fragment", ScreenShotsFragment.class.getSimpleName());
                    String message = e2.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    pairs[1] = new Pair("error", message);
                    pairs[2] = new Pair("error_type", e2.getClass().getSimpleName());
                    pairs[3] = new Pair("stackTrace", Log.getStackTraceString(e2));
                    analytics.logEvent("binding_block_error", MapsKt.mapOf(pairs));
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + ScreenShotsFragment.class.getSimpleName());
                Analytics analytics = Analytics.getInstance();
                Pair fragmentPair = new Pair("fragment", ScreenShotsFragment.class.getSimpleName());
                // Here binding_null is always false and view_null always false, because this
                // branch needs both a binding and a view.
                Pair bindingNullPair = new Pair("binding_null", "false");
                Pair viewNullPair = new Pair("view_null", String.valueOf(!z));
                String lifecycleState;
                if (currentState == null || (lifecycleState = currentState.name()) == null) {
                    lifecycleState = "UNAVAILABLE";
                }
                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair("lifecycle_state", lifecycleState)));
            }
        } else {
            // Reached when the binding is null or the fragment has no view. lifecycle_state is
            // NO_VIEW without a view; otherwise it is the readable state, or UNAVAILABLE if
            // reading fails.
            boolean z2 = binding != null;
            String simpleName = ScreenShotsFragment.class.getSimpleName();
            Log.w("BaseFragment", "withBinding skipped (binding=" + (z2) + ", viewPresent=" + (z) + ") in " + simpleName);
            Analytics analytics = Analytics.getInstance();
            Pair fragmentPair = new Pair("fragment", ScreenShotsFragment.class.getSimpleName());
            Pair bindingNullPair = new Pair("binding_null", String.valueOf(binding == null));
            Pair viewNullPair = new Pair("view_null", String.valueOf(!z));
            String lifecycleState;
            if (z) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                    // Keeps "UNAVAILABLE" when the state cannot be read.
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair("lifecycle_state", lifecycleState)));
        }
        MediationWaterfall waterfall = MediationWaterfall.Companion.get();
        // A speed-up is considered when an interstitial adapter exists or app-open ads are not
        // allowed. Even then, it returns early without touching the timer when the view model
        // disallows ads and is still loading.
        if (waterfall.hasAdapterFor(AdFormat.INTER) || !waterfall.isAppOpenAllowed()) {
            ScreenShotsViewModel viewModel = screenShotsFragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (!viewModel.allowAds.getValue()) {
                ScreenShotsViewModel viewModel2 = screenShotsFragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (viewModel2.isLoading()) {
                    return Unit.INSTANCE;
                }
            }
            CustomValueAnimator cleanCountDownTimer = screenShotsFragment.timer;
            // The condition reduces to a non-null timer that is not yet accelerated, so calls made
            // after acceleration do nothing.
            if ((cleanCountDownTimer == null || !cleanCountDownTimer.getAccelerated()) && cleanCountDownTimer != null) {
                cleanCountDownTimer.speedUp();
            }
        }
        return Unit.INSTANCE;
    }
}
