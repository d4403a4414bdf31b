/*
 * Handles each progress tick of a dangerous-apps scan. It copies the status label and the progress
 * into the view model's scan controller and shows a percent of 25,000 on the text and the bar.
 * When the bar enters a new step of stepSize, it moves a shared counter through items and shows
 * that app with a prefix set by phase. Then it deletes the next app and, once an interstitial is
 * ready, speeds the loader up one time.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScanProgressCallback implements Function1<Long, Unit> {
    public final TextView percentText;
    public final int phase;
    public final ProgressBar progressBar;
    public final int stepSize;
    public final TextView messageText;
    public final List items;
    public final Ref.IntRef counter;
    public final DangerousAppsFragment fragment;

    /**
     * counter is a shared IntRef, so the index persists across ticks and is visible to the caller.
     * stepSize must not be 0, or the divisions below throw ArithmeticException.
     */
    public ScanProgressCallback(DangerousAppsFragment fragment, TextView percentText,
                                ProgressBar progressBar, List items, Ref.IntRef counter,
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
    public final Unit invoke(Long obj) {
        long progressNow = obj;

        // Sync in-memory state with label text
        DangerousAppsViewModel vm = fragment.viewModel;
        if (vm == null) {
            // throwUninitializedPropertyAccessException throws, so the throw null after it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        ScanController state = vm.scanController;
        String labelText = null;

        DangerousAppsBinding binding = fragment.binding;
        CharSequence text;
        // With no binding or no text, the label stored is "".
        if (binding != null && (text = binding.searchStatus.getText()) != null) {
            labelText = text.toString();
        }
        if (labelText == null) labelText = "";

        state.label = labelText;

        DangerousAppsViewModel vm2 = fragment.viewModel;
        if (vm2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        vm2.scanController.progress = progressNow;

        // The percent is relative to 25,000. A value of 12,500 shows 50%, 12,499 truncates to 49%,
        // and values above 25,000 show more than 100%.
        int percentage = (int) ((progressNow / 25_000.0) * 100.0);
        if (percentText != null) {
            percentText.setText(percentage + "%");
        }
        if (progressBar != null) {
            progressBar.setProgress((int) progressNow);
        }

        // An empty list skips the name update, which avoids get on an empty list.
        if (!items.isEmpty()) {
            int maxIndex = items.size() - 1;
            int currentIndex = counter.element;
            int barProgress = 0;
            if (progressBar != null) {
                barProgress = progressBar.getProgress();
            }

            // Uses the bar's own progress, so clamping by the bar's maximum applies. With stepSize
            // 5000 and progress 12000 the index is 2, and nothing changes if the counter is
            // already 2.
            if (currentIndex != barProgress / stepSize) {
                barProgress = 0;
                if (progressBar != null) {
                    barProgress = progressBar.getProgress();
                }

                int nextIndex = barProgress / stepSize;
                // Keeps the index within the list. With 3 items an index of 5 becomes 2.
                int boundedIndex = Math.min(nextIndex, maxIndex);
                counter.element = boundedIndex;

                // phase is matched against raw resource ids. A phase that matches none of them
                // updates the counter but leaves the message as it was.
                if (phase == R.raw.security_scan) {
                    if (messageText != null) {
                        AppInfo info = (AppInfo) items.get(boundedIndex);
                        String label = info.name;
                        messageText.setText(label);
                    }

                } else if (phase == R.raw.dangerous_apps_find) {
                    if (messageText != null) {
                        String status = fragment.getString(R.string.scanning_for_threats);
                        int index = counter.element;
                        AppInfo info = (AppInfo) items.get(index);
                        String label = status + ": " + info.name;
                        messageText.setText(label);
                    }

                } else if (phase == R.raw.security_clean) {
                    if (messageText != null) {
                        String action = fragment.getString(R.string.delete);
                        int index = counter.element;
                        AppInfo info = (AppInfo) items.get(index);
                        String label = action + ": " + info.name;
                        messageText.setText(label);
                    }
                }
            }
        }

        // Runs on every tick, whether or not the index moved.
        fragment.deleteNextApp();

        MediationWaterfall waterfall = MediationWaterfall.Companion.get();
        // Entered when an interstitial adapter exists or app-open ads are not allowed.
        if (waterfall.hasAdapterFor(AdFormat.INTER)
                || !waterfall.isAppOpenAllowed()) {
            DangerousAppsViewModel vm3 = fragment.viewModel;
            if (vm3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            // The interstitial is ready to show.
            Object value = waterfall.isPreparedToShow().getValue();
            // Unboxing throws NullPointerException if the prepared value is null.
            boolean ready = (Boolean) value;

            if (ready) {
                CustomValueAnimator animator = fragment.loaderController;
                boolean shouldSpeedUp = true;
                if (animator != null) {
                    shouldSpeedUp = !animator.getAccelerated();
                }
                // speedUp runs only when an animator exists and is not already accelerated, so it
                // fires at most once per acceleration.
                if (shouldSpeedUp && animator != null) {
                    animator.speedUp();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
