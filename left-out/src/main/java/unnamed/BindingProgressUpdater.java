package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R$color;
import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.R$string;

import java.util.ArrayList;

/**
 * Pushes a Long scan progress into the quick-scan screen. It stores the value in the view model
 * and advances the three scan cards step by step. When the binding, view or lifecycle rules out
 * touching the UI, it reports the skip to analytics instead.
 */
public final class BindingProgressUpdater implements ox2 {
    public final QuickScanFragment fragment;
    public final ProgressState progressState;
    public final int stepSize;
    public final ArrayList flags;

    public BindingProgressUpdater(QuickScanFragment fragment, ProgressState progressState, int stepSize, ArrayList flags) {
        this.fragment = fragment;
        this.progressState = progressState;
        this.stepSize = stepSize;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value) {
        QuickScanFragment quickScanFragment = this.fragment;
        int stepSize = this.stepSize;
        ArrayList flags = this.flags;
        ProgressState progressState = this.progressState;
        // The value must be a Long, or this cast fails before any logging happens.
        long progress = (Long) value;

        QuickScanViewModel viewModel = quickScanFragment.viewModel;
        // viewModel must be set before the first progress value arrives, or this call ends in an
        // exception.
        if (viewModel == null) {
            wn3.h("viewModel");
            throw null;
        }
        // Progress is stored before any binding check, so the view model keeps it even when the UI
        // update is skipped.
        viewModel.progressInfo.progress = progress;

        FragmentQuickScanBinding binding = null;

        // If the getter fails, the failure is reported and binding stays null, which leads to the
        // skip path at the end.
        try {
            binding = quickScanFragment.binding;
        } catch (Exception getterError) {
            ErrorLogger.logError(QuickScanFragment.class, "withBinding getter failed in ", "BaseFragment", getterError);
            Analytics.AnalyticsHolder.getInstance().logEvent(
                "binding_getter_error",
                MapUtils.of(
                    new KeyValuePair<>("fragment", QuickScanFragment.class.getSimpleName()),
                    new KeyValuePair<>("error", getterError.getMessage() != null ? getterError.getMessage() : "unknown"),
                    new KeyValuePair<>("error_type", getterError.getClass().getSimpleName()),
                    new KeyValuePair<>("stackTrace", Log.getStackTraceString(getterError))
                )
            );
        }

        // Read once and used both for the gate and for the skip telemetry.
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

            // A binding without a view falls through to the warning below, because the return sits
            // inside this branch.
            if (viewAvailable) {
                d04.b lifecycleState;
                // A lifecycle lookup that throws is treated like DESTROYED, and nothing is drawn.
                try {
                    lifecycleState = quickScanFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception ignored) {
                    lifecycleState = null;
                }

                if (lifecycleState == null || lifecycleState == d04.b.DESTROYED) {
                    DebugLogger.logDebug(QuickScanFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    Analytics.AnalyticsHolder.getInstance().logEvent(
                        "binding_update_skipped",
                        MapUtils.of(
                            new KeyValuePair<>("fragment", QuickScanFragment.class.getSimpleName()),
                            new KeyValuePair<>("binding_null", "false"),
                            new KeyValuePair<>("view_null", String.valueOf(!viewAvailable)),
                            new KeyValuePair<>("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")
                        )
                    );
                } else {
                    try {
                        QuickScanViewModel vm = quickScanFragment.viewModel;
                        if (vm == null) {
                            wn3.h("viewModel");
                            throw null;
                        }
                        // The first update that reaches the UI starts the scan if it has not
                        // started yet.
                        if (!vm.scanStarted) {
                            quickScanFragment.startScan();
                        }

                        // 25000 is full scale, so 12500 gives 50. The cast truncates, so 24999
                        // shows 99.
                        int progressaktuell = (int) (progress / 25000.0 * 100);

                        // Uses the bar's previous value, because setProgress only runs at the end.
                        // With stepSize 1000 and the bar at 2500, this is step 2. A stepSize of 0
                        // throws here and ends in the catch below.
                        int state = progressBar.getProgress() / stepSize;

                        // The step index only changes once per stepSize units of progress
                        if (progressState.step != state) {
                            progressState.step = progressBar.getProgress() / stepSize;

                            QuickScanViewModel vmStates = quickScanFragment.viewModel;
                            if (vmStates == null) {
                                wn3.h("viewModel");
                                throw null;
                            }
                            int staticCount = vmStates.threatStepTexts.size();

                            QuickScanViewModel vmB = quickScanFragment.viewModel;
                            if (vmB == null) {
                                wn3.h("viewModel");
                                throw null;
                            }
                            int dynamicCount = vmB.storageStepTexts.size();

                            // Steps fall into three ranges in a row: threat texts, then storage
                            // texts, then final texts. With 3 threat and 2 storage texts, step 5
                            // shows final text 0 as "1/n". A step past the last final text throws
                            // and is only logged.
                            if (progressState.step > staticCount + dynamicCount - 1) {
                                anzahl1.setText(quickScanFragment.getFragmentContext().getString(vm.finalStepTexts.get(progressState.step - vm.threatStepTexts.size() - vm.storageStepTexts.size())));
                                anzahldesc1.setText(progressState.step + 1 - vm.threatStepTexts.size() - vm.storageStepTexts.size() + "/" + vm.finalStepTexts.size());
                            } else if (progressState.step > vm.threatStepTexts.size() - 1) {
                                anzahl3.setText(quickScanFragment.getFragmentContext().getString(vm.storageStepTexts.get(progressState.step - vm.threatStepTexts.size())));
                                anzahldesc3.setText(progressState.step + 1 - vm.threatStepTexts.size() + "/" + vm.storageStepTexts.size());
                                // On the last storage step, the storage card closes with the
                                // freeable size. Without storage permission it shows an access
                                // notice instead. Then the final card opens at its first text.
                                if (progressState.step == vm.threatStepTexts.size() + vm.storageStepTexts.size() - 1) {
                                    anzahl3.setTextColor(quickScanFragment.getFragmentContext().getColor(R$color.white));
                                    boolean hasStorageAccess = PermissionManager.Companion.arePermissionsGranted(ListUtils.of(SecurityPermission.STORAGE));
                                    if (hasStorageAccess) {
                                        anzahl3.setText(quickScanFragment.getFragmentContext().getString(R$string.can_be_freed) + ": ");
                                        textApp3.setTextColor(quickScanFragment.getFragmentContext().getColor(R$color.color_badge_done));

                                        textApp3.setText(TimeFormatter.Companion.format(ScanCategory2.Companion.getTotalSize()));
                                    } else {
                                        anzahl3.setVisibility(View.GONE);
                                        textApp3.setTextColor(quickScanFragment.getFragmentContext().getColor(R$color.color_badge_notdone));
                                        textApp3.setText(quickScanFragment.getFragmentContext().getString(R$string.access_required));
                                    }
                                    lottiescanning1.setAnimation(R$raw.loading);
                                    lottiescanning1.v();
                                    anzahldesc1.setVisibility(View.VISIBLE);
                                    anzahldesc3.setVisibility(View.GONE);
                                    lottiescanning3.setAnimation(R$raw.mark);
                                    lottiescanning3.setScaleX(4.0F);
                                    lottiescanning3.setScaleY(4.0F);
                                    lottiescanning3.v();
                                    lottiescanning3.t();

                                    anzahldesc1.setText("1/" + vm.finalStepTexts.size());
                                    anzahl1.setText(quickScanFragment.getFragmentContext().getString(vm.finalStepTexts.get(0)));
                                }
                            } else {
                                // flags[0] makes the threat card's loading animation start only
                                // once per flag list. The list needs at least one Boolean.
                                if (!(Boolean) flags.get(0)) {
                                    flags.set(0, true);
                                    lottiescanning2.setAnimation(R$raw.loading);
                                    lottiescanning2.v();
                                    anzahldesc2.setVisibility(View.VISIBLE);
                                }

                                anzahl2.setText(quickScanFragment.getFragmentContext().getString(vm.threatStepTexts.get(progressState.step)));
                                anzahldesc2.setText(progressState.step + 1 + "/" + vm.threatStepTexts.size());

                                // On the last threat step, the card shows the dangerous-app count
                                // and is marked done, and the storage card opens at its first
                                // text.
                                if (progressState.step == vm.threatStepTexts.size() - 1) {
                                    anzahl2.setTextColor(quickScanFragment.getFragmentContext().getColor(R$color.white));
                                    textApp2.setTextColor(quickScanFragment.getFragmentContext().getColor(R$color.color_badge_notdone));
                                    anzahl2.setText(quickScanFragment.getFragmentContext().getString(R$string.potential_threats) + ": ");
                                    textApp2.setText(String.valueOf(ScanCategory2.DANGEROUS_APPS.foundCount));
                                    lottiescanning3.setAnimation(R$raw.loading);
                                    lottiescanning3.v();
                                    anzahldesc3.setVisibility(View.VISIBLE);
                                    anzahldesc2.setVisibility(View.GONE);
                                    lottiescanning2.setAnimation(R$raw.mark);
                                    lottiescanning2.setScaleX(4.0F);
                                    lottiescanning2.setScaleY(4.0F);
                                    lottiescanning2.v();
                                    lottiescanning2.t();
                                    anzahldesc3.setText("1/" + vm.storageStepTexts.size());
                                    anzahl3.setText(quickScanFragment.getFragmentContext().getString(vm.storageStepTexts.get(0)));
                                }
                            }
                        }

                        // The percentage text and the bar refresh on every call, even when the
                        // step has not changed.
                        binding.progressText.setText(progressaktuell + "%");
                        progressBar.setProgress((int) progress);
                    } catch (Exception blockError) {
                        ErrorLogger.logError(QuickScanFragment.class, "withBinding ERROR in ", "BaseFragment", blockError);
                        Analytics.AnalyticsHolder.getInstance().logEvent(
                            "binding_block_error",
                            MapUtils.of(
                                new KeyValuePair<>("fragment", QuickScanFragment.class.getSimpleName()),
                                new KeyValuePair<>("error", blockError.getMessage() != null ? blockError.getMessage() : "unknown"),
                                new KeyValuePair<>("error_type", blockError.getClass().getSimpleName()),
                                new KeyValuePair<>("stackTrace", Log.getStackTraceString(blockError))
                            )
                        );
                    }
                }
                // Reached after an update or a lifecycle skip. Only a missing binding or view gets
                // to the warning below.
                return xl7.a;
            }
        }

        WarningLogger.logWarning(
            MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewAvailable),
            QuickScanFragment.class.getSimpleName(),
            "BaseFragment"
        );

        String lifecycleName;
        // Telemetry label: NO_VIEW when there is no view, UNAVAILABLE if the lifecycle lookup
        // throws.
        if (viewAvailable) {
            lifecycleName = "UNAVAILABLE";
            try {
                lifecycleName = quickScanFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            } catch (Exception ignored) {
            }
        } else {
            lifecycleName = "NO_VIEW";
        }

        Analytics.AnalyticsHolder.getInstance().logEvent(
            "binding_update_skipped",
            MapUtils.of(
                new KeyValuePair<>("fragment", QuickScanFragment.class.getSimpleName()),
                new KeyValuePair<>("binding_null", String.valueOf(binding == null)),
                new KeyValuePair<>("view_null", String.valueOf(!viewAvailable)),
                new KeyValuePair<>("lifecycle_state", lifecycleName)
            )
        );

        return xl7.a;
    }
}
