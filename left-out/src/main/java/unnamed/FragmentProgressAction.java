/*
 * A Function1 that runs one of two actions, chosen by kind. Kind 0 takes a progress value for a
 * MemoryAnalysisFragment. It updates the progress text and bar only when a view binding, a view
 * and a live view lifecycle all exist, and sends an analytics event whenever the update fails or
 * is skipped. It may then speed up the fragment's countdown animator. Any other kind passes the
 * argument and target to a static helper.
 */
package unnamed;

import android.util.Log;

public final class FragmentProgressAction implements Function1 {
    /**
     * 0 selects the fragment progress path and every other value selects the default path, so
     * target must have the type that the chosen path casts it to.
     */
    public final int kind;
    public final Object target;

    public FragmentProgressAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                long longValue = ((Long) obj).longValue();
                // Progress against a total of 25000, as a percentage.
                int percent = (int) ((longValue / 25000.0d) * 100.0d);
                MemoryAnalysisFragment memoryAnalysisFragment = (MemoryAnalysisFragment) target;
                MemoryAnalysisBinding memoryAnalysisBinding;
                // Reading the binding can throw. A failure is logged and sent as
                // binding_getter_error, and the binding is then treated as null, which leads to
                // the skip branch below.
                try {
                    memoryAnalysisBinding = memoryAnalysisFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.holder.getInstance();
                    Pair2[] pairs = new Pair2[4];
                    pairs[0] = new Pair2("fragment", MemoryAnalysisFragment.class.getSimpleName());
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    pairs[1] = new Pair2("error", message);
                    pairs[2] = new Pair2("error_type", e.getClass().getSimpleName());
                    pairs[3] = new Pair2("stackTrace", Log.getStackTraceString(e));
                    analytics.logEvent("binding_getter_error", MapUtils.mapOf(pairs));
                    memoryAnalysisBinding = null;
                }
                // Whether the fragment currently has a view; it is used both in the condition
                // below and in the view_null field of the skip events.
                boolean z = memoryAnalysisFragment.getView() != null;
                if (memoryAnalysisBinding != null && z) {
                    Lifecycle.LifecycleState lifecycleState = null;
                    // The state is read defensively: if getViewLifecycleOwner or getLifecycle
                    // throws, the state stays null and the update is skipped just as for
                    // DESTROYED.
                    try {
                        lifecycleState = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception unused) {
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.LifecycleState.DESTROYED) {
                        try {
                            memoryAnalysisBinding.progressText.setText(percent + "%");
                            // The bar gets the raw value, not the percentage: 12500 sets progress
                            // 12500 while the text shows "50%".
                            memoryAnalysisBinding.progressBar.setProgress((int) longValue);
                        } catch (Exception e) {
                            // A failure while writing to the views is sent as binding_block_error;
                            // the countdown step below still runs.
                            ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.holder.getInstance();
                            Pair2[] pairs = new Pair2[4];
                            pairs[0] = new Pair2("fragment", MemoryAnalysisFragment.class.getSimpleName());
                            String message = e.getMessage();
                            if (message == null) {
                                message = "unknown";
                            }
                            pairs[1] = new Pair2("error", message);
                            pairs[2] = new Pair2("error_type", e.getClass().getSimpleName());
                            pairs[3] = new Pair2("stackTrace", Log.getStackTraceString(e));
                            analytics.logEvent("binding_block_error", MapUtils.mapOf(pairs));
                        }
                    } else {
                        // Reached when the binding and view both exist but the lifecycle state is
                        // null or DESTROYED, so binding_null is always "false" here.
                        DebugLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.holder.getInstance();
                        Pair2[] pairs = new Pair2[4];
                        pairs[0] = new Pair2("fragment", MemoryAnalysisFragment.class.getSimpleName());
                        pairs[1] = new Pair2("binding_null", "false");
                        pairs[2] = new Pair2("view_null", String.valueOf(!z));
                        pairs[3] = new Pair2("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE");
                        analytics.logEvent("binding_update_skipped", MapUtils.mapOf(pairs));
                    }
                } else {
                    // Reached when the binding is null or there is no view; the warning and the
                    // event record which one is missing.
                    final boolean hasBinding = memoryAnalysisBinding != null;
                    WarningLogger.log(MessageBuilder.format("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, z), MemoryAnalysisFragment.class.getSimpleName(), "BaseFragment");
                    Analytics analytics = Analytics.holder.getInstance();
                    Pair2[] pairs = new Pair2[4];
                    pairs[0] = new Pair2("fragment", MemoryAnalysisFragment.class.getSimpleName());
                    pairs[1] = new Pair2("binding_null", String.valueOf(memoryAnalysisBinding == null));
                    pairs[2] = new Pair2("view_null", String.valueOf(!z));
                    // lifecycle_state is "NO_VIEW" without a view; otherwise it is the current
                    // state name, or "UNAVAILABLE" if reading the state throws.
                    String str = "NO_VIEW";
                    if (z) {
                        str = "UNAVAILABLE";
                        try {
                            str = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception unused2) {
                        }
                    }
                    pairs[3] = new Pair2("lifecycle_state", str);
                    analytics.logEvent("binding_update_skipped", MapUtils.mapOf(pairs));
                }
                LazyValue waterfall = MediationWaterfall.companion;
                AdFormat adFormat = AdFormat.INTER;
                // The countdown step runs only if an adapter exists for INTER or app-open is not
                // allowed; otherwise the action ends after the UI step.
                if (((MediationWaterfall) waterfall.get()).hasAdapterFor(adFormat) || !((MediationWaterfall) waterfall.get()).isAppOpenAllowed()) {
                    MemoryAnalysisViewModel memoryAnalysisViewModel = memoryAnalysisFragment.viewModel;
                    // viewModel must be initialised by now; if it is still null,
                    // throwUninitialized throws instead of continuing.
                    if (memoryAnalysisViewModel == null) {
                        Intrinsics.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Early return: while the analysis is not finished and the view model still
                    // has pending work, the timer is left unchanged.
                    if (!((Boolean) memoryAnalysisViewModel.finished.getValue()).booleanValue()) {
                        MemoryAnalysisViewModel memoryAnalysisViewModel2 = memoryAnalysisFragment.viewModel;
                        if (memoryAnalysisViewModel2 == null) {
                            Intrinsics.throwUninitialized("viewModel");
                            throw null;
                        }
                        if (memoryAnalysisViewModel2.hasPendingWork()) {
                            return Unit.INSTANCE;
                        }
                    }
                    CustomValueAnimator customValueAnimator = memoryAnalysisFragment.countDownTimer;
                    // Speeds up only when the animator exists and its accelerated flag is false,
                    // so a timer already marked accelerated is not sped up again.
                    if ((customValueAnimator == null || !customValueAnimator.accelerated) && customValueAnimator != null) {
                        CustomValueAnimator.speedUp(customValueAnimator);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 passes target and the argument to yads.za3.a and returns
                // its result.
                return yads.za3.a((yads.za3) target, (yads.ya3) obj);
        }
    }
}
