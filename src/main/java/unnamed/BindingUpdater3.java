package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.R$string;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-tick progress update for the screenshots screen. obj is a Long progress value, and mode
 * selects the status prefix.
 */
public final class BindingUpdater3 implements ox2 {
    public final ScreenShotsFragment fragment;
    public final List activeLabels;
    public final ProgressState lastUpdatedStep;
    public final int intervalMs;
    public final int mode;

    public BindingUpdater3(ScreenShotsFragment screenShotsFragment, ArrayList arrayList, ProgressState progressState, int i, int i2) {
        this.fragment = screenShotsFragment;
        this.activeLabels = arrayList;
        this.lastUpdatedStep = progressState;
        this.intervalMs = i;
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenShotsFragment screenShotsFragment = this.fragment;
        ProgressState progressState = this.lastUpdatedStep;
        int interval = this.intervalMs;
        long j = (Long) obj;
        // The divisor is fixed at 25000, so 12500 shows 50% and 25000 shows 100%, whatever
        // intervalMs is.
        int percent = (int) (j / 25000.0 * 100.0);
        FragmentScreenShotsBinding binding;
        // If the binding getter throws, the error is logged and reported, and the update continues
        // as if there were no binding.
        try {
            binding = screenShotsFragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.holder.get();
            KeyValuePair[] pairs = new KeyValuePair[4];
            pairs[0] = new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName());
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            pairs[1] = new KeyValuePair<>("error", message);
            pairs[2] = new KeyValuePair<>("error_type", e.getClass().getSimpleName());
            pairs[3] = new KeyValuePair<>("stackTrace", Log.getStackTraceString(e));
            analytics.track("binding_getter_error", MapUtils.mapOf(pairs));
            binding = null;
        }
        // Updates need both a binding and an attached view.
        boolean z = screenShotsFragment.getView() != null;
        if (binding != null && z) {
            TextView statusText = binding.statusText;
            // Null means the view lifecycle could not be read. It is then handled like DESTROYED
            // and the update is skipped.
            d04.b currentState = null;
            try {
                currentState = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
                // The view lifecycle owner may be unavailable; treated as an unknown state.
            }
            if (currentState != null && currentState != d04.b.DESTROYED) {
                try {
                    binding.percentText.setText(percent + "%");
                    ProgressBar progressBar = binding.progressBar;
                    progressBar.setProgress((int) j);
                    List list = this.activeLabels;
                    // Status text changes only when progress enters a new interval bucket. For
                    // example, with interval 500, progress 1499 gives index 2 and progress 1500
                    // gives index 3.
                    if (list != null && !list.isEmpty() && progressState.lastIndex != progressBar.getProgress() / interval) {
                        progressState.lastIndex = progressBar.getProgress() / interval;
                        int mode = this.mode;
                        // Other modes still move the index but leave the status text unchanged.
                        if (mode == R$raw.search_cleaner) {
                            statusText.setText(screenShotsFragment.getString(R$string.search) + ": " + list.get(progressState.lastIndex));
                        } else if (mode == R$raw.trash) {
                            statusText.setText(screenShotsFragment.getString(R$string.delete) + ": " + list.get(progressState.lastIndex));
                        }
                    }
                } catch (Exception e2) {
                    ErrorLogger.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                    Analytics analytics = Analytics.holder.get();
                    KeyValuePair[] pairs = new KeyValuePair[4];
                    pairs[0] = new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName());
                    String message = e2.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    pairs[1] = new KeyValuePair<>("error", message);
                    pairs[2] = new KeyValuePair<>("error_type", e2.getClass().getSimpleName());
                    pairs[3] = new KeyValuePair<>("stackTrace", Log.getStackTraceString(e2));
                    analytics.track("binding_block_error", MapUtils.mapOf(pairs));
                }
            } else {
                DebugLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analytics = Analytics.holder.get();
                KeyValuePair fragmentPair = new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName());
                // This is always false here because this branch requires a binding.
                KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", "false");
                KeyValuePair viewNullPair = new KeyValuePair<>("view_null", String.valueOf(!z));
                String lifecycleState;
                if (currentState == null || (lifecycleState = currentState.name()) == null) {
                    lifecycleState = "UNAVAILABLE";
                }
                analytics.track("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", lifecycleState)));
            }
        } else {
            boolean z2 = binding != null;
            String simpleName = ScreenShotsFragment.class.getSimpleName();
            WarningLogger.log(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", z2, z), simpleName, "BaseFragment");
            Analytics analytics = Analytics.holder.get();
            KeyValuePair fragmentPair = new KeyValuePair<>("fragment", ScreenShotsFragment.class.getSimpleName());
            KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", String.valueOf(binding == null));
            KeyValuePair viewNullPair = new KeyValuePair<>("view_null", String.valueOf(!z));
            String lifecycleState;
            // The lifecycle state can be read only when a view exists. Otherwise NO_VIEW is
            // reported.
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
            analytics.track("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", lifecycleState)));
        }
        InstanceHolder companion = AdManager.companion;
        // The speed-up check runs when an interstitial adapter exists or app-open is not allowed.
        if (((AdManager) companion.get()).hasAdapterFor(AdType.INTER) || !((AdManager) companion.get()).isAppOpenAllowed()) {
            ScreenShotsViewModel viewModel = screenShotsFragment.viewModel;
            if (viewModel == null) {
                wn3.h("viewModel");
                throw null;
            }
            // While ads are disallowed and the view model is still loading, the method returns
            // without speeding up the timer.
            if (!(Boolean) viewModel.allowAds.d()) {
                ScreenShotsViewModel viewModel2 = screenShotsFragment.viewModel;
                if (viewModel2 == null) {
                    wn3.h("viewModel");
                    throw null;
                }
                if (viewModel2.isLoading()) {
                    return xl7.a;
                }
            }
            CleanCountDownTimer cleanCountDownTimer = screenShotsFragment.animationController;
            // The timer is sped up at most once. A missing or already accelerated timer is left
            // alone.
            if ((cleanCountDownTimer == null || !cleanCountDownTimer.accelerated) && cleanCountDownTimer != null) {
                CleanCountDownTimer.speedUp(cleanCountDownTimer);
            }
        }
        return xl7.a;
    }
}
