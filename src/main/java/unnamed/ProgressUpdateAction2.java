package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.R$string;

import java.util.Collection;
import java.util.List;

public final class ProgressUpdateAction2 implements Function1 {
    public final BigFilesFragment fragment;
    public final List items;
    public final ProgressState state;
    public final int divisor;
    public final int mode;

    public ProgressUpdateAction2(BigFilesFragment fragment, List items, ProgressState state, int divisor, int mode) {
        this.fragment = fragment;
        this.items = items;
        this.state = state;
        this.divisor = divisor;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object progress) {
        List items = this.items;
        ProgressState state = this.state;
        int divisor = this.divisor;
        long progressLong = (Long) progress;

        BigFilesFragment fragment = this.fragment;
        StorageScanViewModel vm = fragment.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CleanState scanController = vm.scanController;
        FragmentMainBinding labelBinding = fragment.binding;
        String label = null;
        if (labelBinding != null) {
            CharSequence text = labelBinding.statusText.getText();
            if (text != null) {
                label = text.toString();
            }
        }
        if (label == null) {
            label = "";
        }

        scanController.currentLabel = label;
        StorageScanViewModel vmLoc = fragment.viewModel;
        if (vmLoc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CleanState scan = vmLoc.scanController;
        scan.currentProgress = progressLong;
        // 25000 is the full progress range
        scan.progressTracker.update(progressLong, 25000L);
        int percent = (int) (progressLong / 25000.0d * (double) 100);

        FragmentMainBinding binding;
        try {
            binding = fragment.binding;
        } catch (Exception exp) {
            ErrorLogger4.logError(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", exp);
            Analytics.Companion
                    .getInstance()
                    .logEvent(
                            "binding_getter_error",
                            MapUtils.mapOf(
                                    new Pair2("fragment", BigFilesFragment.class.getSimpleName()),
                                    new Pair2("error", exp.getMessage() != null ? exp.getMessage() : "unknown"),
                                    new Pair2("error_type", exp.getClass().getSimpleName()),
                                    new Pair2("stackTrace", Log.getStackTraceString(exp)))
                    );
            binding = null;
        }
        boolean hasView = fragment.getView() != null;

        updateBlock:
        {
            if (binding != null) {
                TextView label2 = binding.statusText;
                if (hasView) {
                    Lifecycle.State state3 = null;

                    try {
                        state3 = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }

                    if (state3 != null && state3 != Lifecycle.State.DESTROYED) {
                        try {
                            binding.percentText.setText(percent + "%");
                            ProgressBar progressBar = binding.progressBar;
                            progressBar.setProgress((int) progressLong);
                            if (!((Collection) items).isEmpty()) {
                                int current = progressBar.getProgress() / divisor;
                                if (state.currentIndex != current) {
                                    state.currentIndex = current;
                                    if (mode == R$raw.search_cleaner) {
                                        label2.setText(fragment.getString(R$string.search) + ": " + ((ConfigEntry) items.get(state.currentIndex)).key);
                                    } else {
                                        if (mode == R$raw.trash) {
                                            label2.setText(fragment.getString(R$string.delete) + ": " + ((ConfigEntry) items.get(state.currentIndex)).key);
                                        }
                                    }
                                }
                            }
                        } catch (Exception exp2) {
                            ErrorLogger4.logError(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", exp2);
                            Analytics.Companion
                                    .getInstance()
                                    .logEvent(
                                            "binding_block_error",
                                            MapUtils.mapOf(
                                                    new Pair2("fragment", BigFilesFragment.class.getSimpleName()),
                                                    new Pair2("error", exp2.getMessage() != null ? exp2.getMessage() : "unknown"),
                                                    new Pair2("error_type", exp2.getClass().getSimpleName()),
                                                    new Pair2("stackTrace", Log.getStackTraceString(exp2)))
                                    );
                        }
                        break updateBlock;
                    }

                    ClassWarningLogger.logWarning(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    Analytics.Companion
                            .getInstance()
                            .logEvent(
                                    "binding_update_skipped",
                                    MapUtils.mapOf(
                                            new Pair2("fragment", BigFilesFragment.class.getSimpleName()),
                                            new Pair2("binding_null", "false"),
                                            new Pair2("view_null", String.valueOf(!hasView)),
                                            new Pair2(
                                                    "lifecycle_state",
                                                    state3 != null ? state3.name() : "UNAVAILABLE"
                                            )
                                    )
                            );
                    break updateBlock;
                }
            }

            boolean bindingPresent = (binding != null);
            String simpleName = BigFilesFragment.class.getSimpleName();
            WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", "", bindingPresent, hasView), simpleName, "BaseFragment");
            String lifecycleState;
            if (hasView) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            Analytics.Companion
                    .getInstance()
                    .logEvent(
                            "binding_update_skipped",
                            MapUtils.mapOf(
                                    new Pair2("fragment", BigFilesFragment.class.getSimpleName()),
                                    new Pair2("binding_null", String.valueOf(binding == null)),
                                    new Pair2("view_null", String.valueOf(!hasView)),
                                    new Pair2("lifecycle_state", lifecycleState)
                            )
                    );
        }

        AnalyticsHolder companion = MediationWaterfall.companion;
        if (((MediationWaterfall) companion.getValue()).hasAdapterFor(AdFormat.INTER) || !((MediationWaterfall) companion.getValue()).isAppOpenAllowed()) {
            StorageScanViewModel vm2 = fragment.viewModel;
            if (vm2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Object hasSelectionLive = vm2.hasSelectionLive.getValue();
            boolean hasSelection = (Boolean) hasSelectionLive;

            if (!hasSelection) {
                StorageScanViewModel vm3 = fragment.viewModel;
                if (vm3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (vm3.hasStoragePermission()) {
                    return Unit.INSTANCE;
                }
            }

            CustomValueAnimator animator = fragment.animationHelper;
            if (animator == null || !animator.accelerated) {
                if (animator != null) {
                    CustomValueAnimator.speedUp(animator);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
