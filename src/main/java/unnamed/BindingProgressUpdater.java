/*
 * Updates the quick scan screen for each progress value from a Long observer, treating 25000 as
 * full scale. It first pushes the progress to the view model's scan state. If the binding, the
 * view and a non-destroyed view lifecycle are all available, it then starts the scan if needed,
 * moves the step index through threat, storage and final phases, and refreshes texts, animations
 * and the progress bar. The ProgressState and the flags list persist between calls, so each phase
 * change runs once. Skipped updates and exceptions from the binding getter or the update block are
 * logged and reported to Analytics instead of propagating.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BindingProgressUpdater implements Function1<Object, Unit> {
    public final QuickScanFragment fragment;
    /**
     * Holds the last step index shown. Comparing against it on each call keeps the step texts from
     * being rewritten while progress stays within one step.
     */
    public final ProgressState progressState;
    /**
     * Progress units per displayed step. It must not be zero, because the bar's progress is
     * divided by it.
     */
    public final int stepSize;
    /**
     * The first element must already be present as a Boolean. It records that the threat item's
     * loading animation has been started.
     */
    public final ArrayList flags;

    public BindingProgressUpdater(QuickScanFragment fragment, ProgressState progressState, int stepSize, ArrayList flags) {
        this.fragment = fragment;
        this.progressState = progressState;
        this.stepSize = stepSize;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Object value) {
        QuickScanFragment quickScanFragment = this.fragment;
        int stepSize = this.stepSize;
        ArrayList flags = this.flags;
        ProgressState progressState = this.progressState;
        // The value must be a Long. Anything else throws ClassCastException before any update
        // happens.
        long progress = (Long) value;

        QuickScanViewModel viewModel = quickScanFragment.viewModel;
        if (viewModel == null) {
            // This Intrinsics call always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The scan state is updated before any binding check, so it advances even when the UI
        // update is skipped.
        viewModel.scanState.update(progress, 25000L);

        FragmentQuickScanBinding binding = null;

        // The getter can throw once the view is gone. In that case the error is reported, binding
        // stays null, and control takes the skip path below.
        try {
            binding = quickScanFragment.binding;
        } catch (Exception getterError) {
            Log.e("BaseFragment", "withBinding getter failed in " + QuickScanFragment.class.getSimpleName(), getterError);
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                MapsKt.mapOf(
                    new Pair<>("fragment", QuickScanFragment.class.getSimpleName()),
                    new Pair<>("error", getterError.getMessage() != null ? getterError.getMessage() : "unknown"),
                    new Pair<>("error_type", getterError.getClass().getSimpleName()),
                    new Pair<>("stackTrace", Log.getStackTraceString(getterError))
                )
            );
        }

        // Read once and reused both for the update decision and for the skip report.
        boolean viewAvailable = quickScanFragment.getView() != null;

        if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            ScanItemBinding scanItem1 = binding.finalItem;
            LottieAnimationView lottiescanning1 = scanItem1.animation;
            TextView anzahl1 = scanItem1.title;
            TextView anzahldesc1 = scanItem1.counter;

            ScanItemBinding scanItem2 = binding.threatItem;
            TextView textApp2 = scanItem2.value;
            TextView anzahl2 = scanItem2.title;
            TextView anzahldesc2 = scanItem2.counter;
            LottieAnimationView lottiescanning2 = scanItem2.animation;

            ScanItemBinding scanItem3 = binding.storageItem;
            TextView textApp3 = scanItem3.value;
            TextView anzahldesc3 = scanItem3.counter;
            TextView anzahl3 = scanItem3.title;
            LottieAnimationView lottiescanning3 = scanItem3.animation;

            // With no view, control leaves this block and reaches the generic skip log below, even
            // though a binding exists.
            if (viewAvailable) {
                Lifecycle.State lifecycleState;
                // Getting the view lifecycle owner can throw when no view exists. That case is
                // treated the same as a destroyed lifecycle.
                try {
                    lifecycleState = quickScanFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception ignored) {
                    lifecycleState = null;
                }

                // A destroyed or unreadable lifecycle skips the update. It is reported here, and
                // the method returns before the generic skip report below.
                if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                    Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + QuickScanFragment.class.getSimpleName());
                    Analytics.getInstance().logEvent(
                        "binding_update_skipped",
                        MapsKt.mapOf(
                            new Pair<>("fragment", QuickScanFragment.class.getSimpleName()),
                            new Pair<>("binding_null", "false"),
                            new Pair<>("view_null", String.valueOf(!viewAvailable)),
                            new Pair<>("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")
                        )
                    );
                } else {
                    try {
                        QuickScanViewModel vm = quickScanFragment.viewModel;
                        if (vm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The scan is started by the first update that reaches a live view, unless
                        // it is already running.
                        if (!vm.scanStarted) {
                            quickScanFragment.startScan();
                        }

                        // Converts raw progress to a percent. For example, 12500 gives
                        // 12500/25000.0*100 = 50.
                        int progressaktuell = (int) (progress / 25000.0 * 100);

                        // Uses the bar's previous value, not the new progress, because the bar is
                        // only set at the end of the block. The step index therefore lags one call
                        // behind.
                        int state = progressBar.getProgress() / stepSize;

                        // The step index only changes once per stepSize units of progress
                        if (progressState.index != state) {
                            progressState.index = progressBar.getProgress() / stepSize;

                            QuickScanViewModel vmStates = quickScanFragment.viewModel;
                            if (vmStates == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // The threat and storage counts split the step index into three
                            // ranges. For example, with 4 threat and 3 storage texts, indexes 0 to
                            // 3 are threat steps, 4 to 6 are storage steps, and 7 onward are final
                            // steps.
                            int staticCount = vmStates.threatStepTexts.size();

                            QuickScanViewModel vmB = quickScanFragment.viewModel;
                            if (vmB == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            int dynamicCount = vmB.storageStepTexts.size();

                            if (progressState.index > staticCount + dynamicCount - 1) {
                                // In that example, index 8 picks final text 8-4-3 = 1 and shows it
                                // as 2/N. An index past the end of the final texts throws and is
                                // caught below.
                                anzahl1.setText(quickScanFragment.getSafeContext().getString(vm.finalStepTexts.get(progressState.index - vm.threatStepTexts.size() - vm.storageStepTexts.size())));
                                anzahldesc1.setText(progressState.index + 1 - vm.threatStepTexts.size() - vm.storageStepTexts.size() + "/" + vm.finalStepTexts.size());
                            } else if (progressState.index > vm.threatStepTexts.size() - 1) {
                                // In the example, index 5 shows storage text 5-4 = 1 as 2/3.
                                anzahl3.setText(quickScanFragment.getSafeContext().getString(vm.storageStepTexts.get(progressState.index - vm.threatStepTexts.size())));
                                anzahldesc3.setText(progressState.index + 1 - vm.threatStepTexts.size() + "/" + vm.storageStepTexts.size());
                                // On the last storage step, the storage item becomes a result line
                                // and the final item starts its loading animation.
                                if (progressState.index == vm.threatStepTexts.size() + vm.storageStepTexts.size() - 1) {
                                    anzahl3.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.white));
                                    // With storage permission, the item shows the size that can be
                                    // freed. Without it, the title is hidden and an
                                    // access-required text is shown instead.
                                    boolean hasStorageAccess = PermissionManager.INSTANCE.arePermissionsGranted(Collections.singletonList(SecurityPermission.STORAGE));
                                    if (hasStorageAccess) {
                                        anzahl3.setText(quickScanFragment.getSafeContext().getString(R.string.can_be_freed) + ": ");
                                        textApp3.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.color_badge_done));

                                        textApp3.setText(SizeFormatter.format(ScanCategory2.totalBytes()));
                                    } else {
                                        anzahl3.setVisibility(View.GONE);
                                        textApp3.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.color_badge_notdone));
                                        textApp3.setText(quickScanFragment.getSafeContext().getString(R.string.access_required));
                                    }
                                    lottiescanning1.setAnimation(R.raw.loading);
                                    lottiescanning1.playAnimation();
                                    anzahldesc1.setVisibility(View.VISIBLE);
                                    anzahldesc3.setVisibility(View.GONE);
                                    lottiescanning3.setAnimation(R.raw.mark);
                                    lottiescanning3.setScaleX(4.0F);
                                    lottiescanning3.setScaleY(4.0F);
                                    lottiescanning3.playAnimation();
                                    // The progress is reset to 0 after playAnimation starts, so
                                    // the mark runs from its first frame.
                                    lottiescanning3.setProgress(0f);

                                    // The final item starts on its first text, shown as 1/N.
                                    anzahldesc1.setText("1/" + vm.finalStepTexts.size());
                                    anzahl1.setText(quickScanFragment.getSafeContext().getString(vm.finalStepTexts.get(0)));
                                }
                            } else {
                                // The threat item's loading animation starts only on the first
                                // threat-step update. After that, flags[0] stays true.
                                if (!(Boolean) flags.get(0)) {
                                    flags.set(0, true);
                                    lottiescanning2.setAnimation(R.raw.loading);
                                    lottiescanning2.playAnimation();
                                    anzahldesc2.setVisibility(View.VISIBLE);
                                }

                                anzahl2.setText(quickScanFragment.getSafeContext().getString(vm.threatStepTexts.get(progressState.index)));
                                // For example, index 2 with 4 threat texts shows 3/4.
                                anzahldesc2.setText(progressState.index + 1 + "/" + vm.threatStepTexts.size());

                                // On the last threat step, the threat item shows the dangerous app
                                // count and the storage item starts loading at 1/N.
                                if (progressState.index == vm.threatStepTexts.size() - 1) {
                                    anzahl2.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.white));
                                    textApp2.setTextColor(quickScanFragment.getSafeContext().getColor(R.color.color_badge_notdone));
                                    anzahl2.setText(quickScanFragment.getSafeContext().getString(R.string.potential_threats) + ": ");
                                    textApp2.setText(String.valueOf(ScanCategory2.DANGEROUS_APPS.count));
                                    lottiescanning3.setAnimation(R.raw.loading);
                                    lottiescanning3.playAnimation();
                                    anzahldesc3.setVisibility(View.VISIBLE);
                                    anzahldesc2.setVisibility(View.GONE);
                                    lottiescanning2.setAnimation(R.raw.mark);
                                    lottiescanning2.setScaleX(4.0F);
                                    lottiescanning2.setScaleY(4.0F);
                                    lottiescanning2.playAnimation();
                                    lottiescanning2.setProgress(0f);
                                    anzahldesc3.setText("1/" + vm.storageStepTexts.size());
                                    anzahl3.setText(quickScanFragment.getSafeContext().getString(vm.storageStepTexts.get(0)));
                                }
                            }
                        }

                        // The text and bar are written after the step logic, so the next call's
                        // step check sees this call's progress.
                        binding.progressText.setText(progressaktuell + "%");
                        progressBar.setProgress((int) progress);
                    } catch (Exception blockError) {
                        Log.e("BaseFragment", "withBinding ERROR in " + QuickScanFragment.class.getSimpleName(), blockError);
                        Analytics.getInstance().logEvent(
                            "binding_block_error",
                            MapsKt.mapOf(
                                new Pair<>("fragment", QuickScanFragment.class.getSimpleName()),
                                new Pair<>("error", blockError.getMessage() != null ? blockError.getMessage() : "unknown"),
                                new Pair<>("error_type", blockError.getClass().getSimpleName()),
                                new Pair<>("stackTrace", Log.getStackTraceString(blockError))
                            )
                        );
                    }
                }
                return Unit.INSTANCE;
            }
        }

        // Reached when the binding is null or the view is absent. Both cases are logged and
        // reported before returning.
        Log.w(
            "BaseFragment",
            "withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewAvailable + ") in " + QuickScanFragment.class.getSimpleName()
        );

        String lifecycleName;
        // Without a view, the lifecycle is not queried and NO_VIEW is reported. With a view, a
        // failed query leaves UNAVAILABLE.
        if (viewAvailable) {
            lifecycleName = "UNAVAILABLE";
            try {
                lifecycleName = quickScanFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            } catch (Exception ignored) {
            }
        } else {
            lifecycleName = "NO_VIEW";
        }

        Analytics.getInstance().logEvent(
            "binding_update_skipped",
            MapsKt.mapOf(
                new Pair<>("fragment", QuickScanFragment.class.getSimpleName()),
                new Pair<>("binding_null", String.valueOf(binding == null)),
                new Pair<>("view_null", String.valueOf(!viewAvailable)),
                new Pair<>("lifecycle_state", lifecycleName)
            )
        );

        return Unit.INSTANCE;
    }
}
