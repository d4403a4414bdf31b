package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.List;

/**
 * Runs on each progress tick. It updates the saved state, the percent text and the bar, changes
 * the item message when a new step is reached, deletes the next app, and may speed up the loader.
 */
public final class ScanProgressCallback implements Function1 {
    public final TextView percentText;
    public final int phase;
    public final ProgressBar progressBar;
    public final int stepSize;
    public final TextView messageText;
    public final List items;
    public final ProgressState counter;
    public final DangerousAppsFragment fragment;

    public ScanProgressCallback(DangerousAppsFragment fragment, TextView percentText,
                                ProgressBar progressBar, List items, ProgressState counter,
                                int stepSize, int phase, TextView messageText) {
        this.fragment = fragment;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.items = items;
        this.counter = counter;
        this.stepSize = stepSize;
        this.phase = phase;
        this.messageText = messageText;
    }

    @Override
    public final Object invoke(Object obj) {
        long progressNow = (Long) obj;

        // Sync in-memory state with label text
        DangerousAppsViewModel vm = fragment.viewModel;
        // viewModel is lateinit, so reading it before assignment throws here rather than returning
        // null.
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        CleanState state = vm.cleanState;
        String labelText = null;

        DangerousAppsBinding binding = fragment.binding;
        CharSequence text;
        if (binding != null && (text = binding.statusText.getText()) != null) {
            labelText = text.toString();
        }
        // The saved label becomes an empty string when the binding is gone or its text is null.
        if (labelText == null) labelText = "";

        state.label = labelText;

        DangerousAppsViewModel vm2 = fragment.viewModel;
        if (vm2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        vm2.cleanState.progress = progressNow;

        // 25,000 is the full scale. For example, 12,500 gives 50% and 1,000 gives 4%.
        int percentage = (int) ((progressNow / 25_000.0) * 100.0);
        if (percentText != null) {
            percentText.setText(percentage + "%");
        }
        if (progressBar != null) {
            progressBar.setProgress((int) progressNow);
        }

        if (!items.isEmpty()) {
            int maxIndex = ListUtils.lastIndex(items);
            int currentIndex = counter.current;
            int barProgress = 0;
            if (progressBar != null) {
                barProgress = progressBar.getProgress();
            }

            // The item index is bar progress / stepSize. For example, progress 950 with step 300
            // gives 3. stepSize must be nonzero. A null bar counts as progress 0.
            if (currentIndex != barProgress / stepSize) {
                barProgress = 0;
                if (progressBar != null) {
                    barProgress = progressBar.getProgress();
                }

                int nextIndex = barProgress / stepSize;
                // Capped at the last index, so progress past the final step keeps showing the last
                // item.
                int boundedIndex = RangeUtils.coerceAtMost(nextIndex, maxIndex);
                counter.current = boundedIndex;

                // phase is compared to raw resource ids. Any other phase leaves the message
                // untouched, though the index is still updated.
                if (phase == R.raw.security_scan) {
                    if (messageText != null) {
                        AppInfo info = (AppInfo) items.get(boundedIndex);
                        String label = info.label;
                        messageText.setText(label);
                    }

                } else if (phase == R.raw.dangerous_apps_find) {
                    if (messageText != null) {
                        String status = fragment.getString(R.string.scanning_for_threats);
                        int index = counter.current;
                        AppInfo info = (AppInfo) items.get(index);
                        String label = status + ": " + info.label;
                        messageText.setText(label);
                    }

                } else if (phase == R.raw.security_clean) {
                    if (messageText != null) {
                        String action = fragment.getString(R.string.delete);
                        int index = counter.current;
                        AppInfo info = (AppInfo) items.get(index);
                        String label = action + ": " + info.label;
                        messageText.setText(label);
                    }
                }
            }
        }

        // Called on every tick, whether or not the item index changed.
        fragment.deleteNextApp();

        AnalyticsHolder mediationRef = MediationWaterfall.companion;
        // A speed-up is considered only when an interstitial adapter exists or app-open ads are
        // not allowed.
        if (((MediationWaterfall) mediationRef.get()).hasAdapterFor(AdFormat.INTER)
                || !((MediationWaterfall) mediationRef.get()).isAppOpenAllowed()) {
            DangerousAppsViewModel vm3 = fragment.viewModel;
            if (vm3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            Object value = vm3.adLoaded.getValue();
            // Fails fast with a NullPointerException if adLoaded holds null.
            value.getClass();
            boolean ready = (Boolean) value;

            if (ready) {
                CustomValueAnimator animator = fragment.loaderController;
                boolean shouldSpeedUp = true;
                if (animator != null) {
                    // Speeds up only an animator that is not yet accelerated. A null animator is
                    // skipped.
                    shouldSpeedUp = !animator.accelerated;
                }
                if (shouldSpeedUp && animator != null) {
                    CustomValueAnimator.speedUp(animator);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
