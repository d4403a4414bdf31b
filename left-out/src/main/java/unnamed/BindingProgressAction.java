/*
 * Maps one incoming value to a result chosen by kind. Kind 0 treats the target as a
 * ScanPreparationFragment and the value as a progress count. It writes the count to the fragment's
 * views only when a binding, a view and a live view lifecycle are all present, and it reports
 * every skipped or failed write to Analytics before it may speed up the fragment's progress
 * animator. Kind 1 reports a failure to the host's presenter when the value is a non-null
 * Throwable. Any other kind returns the result of yads.lr0.d for the target and value.
 */
package unnamed;

import android.util.Log;

public final class BindingProgressAction
implements ValueMapper {
    public final int kind;
    public final Object target;

    /**
     * Builds a kind-1 action. hostOptions is neither stored nor read.
     */
    public BindingProgressAction(FragmentHost fragmentHost, HostOptions hostOptions) {
        this.kind = 1;
        this.target = fragmentHost;
    }

    /**
     * kind picks the branch in invoke. target must have the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public BindingProgressAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 1 has an empty case that leaves the switch and reaches the failure check after it.
        // Every kind other than 0 and 1 takes default.
        switch (kind) {
            default: {
                return yads.lr0.d((PendingCall)target, object);
            }
            case 0: {
                ScanPreparationFragment scanPreparationFragment = (ScanPreparationFragment)target;
                // Unboxing throws NullPointerException on a null value and ClassCastException on a
                // non-Long. For example, 12500 gives (int)(0.5 * 100) = 50, which is shown as
                // "50%"; the fraction is truncated.
                long progress = (Long)object;
                // progress runs up to 25000
                int percent = (int)(progress / 25000.0 * 100.0);
                ScanPreparationBinding binding;
                // A failing getter is logged, reported as binding_getter_error and then handled
                // like a missing binding instead of being thrown to the caller.
                try {
                    binding = scanPreparationFragment.binding;
                } catch (Exception exception) {
                    ExceptionLog.log(ScanPreparationFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
                    Analytics analytics = Analytics.factory.getInstance();
                    String simpleName = ScanPreparationFragment.class.getSimpleName();
                    Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                    String message = exception.getMessage();
                    // A null exception message is reported as "unknown".
                    String errorText = message == null ? "unknown" : message;
                    Pair2[] pairs = new Pair2[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new Pair2<>("error", errorText);
                    pairs[2] = new Pair2<>("error_type", exception.getClass().getSimpleName());
                    pairs[3] = new Pair2<>("stackTrace", Log.getStackTraceString(exception));
                    analytics.logEvent("binding_getter_error", MapUtils.mapOf(pairs));
                    binding = null;
                }
                boolean viewPresent = scanPreparationFragment.getView() != null;
                // Both a binding and a view are needed. Otherwise the else branch reports which of
                // the two was missing.
                if (binding != null && viewPresent) {
                    ViewLifecycle.State state = null;
                    try {
                        // If this query throws, state stays null and the update is skipped as if
                        // the view were destroyed.
                        state = scanPreparationFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception exception) {
                        // state stays unknown
                    }
                    // Only a known state other than DESTROYED lets the views be written.
                    if (state != null && state != ViewLifecycle.State.DESTROYED) {
                        try {
                            binding.progressText.setText(percent + "%");
                            // The bar gets the raw count, while the text shows the percentage.
                            binding.progressBar.setProgress((int)progress);
                        } catch (Exception exception) {
                            // A failed write is reported as binding_block_error and does not stop
                            // the animator step below.
                            ExceptionLog.log(ScanPreparationFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                            Analytics analytics = Analytics.factory.getInstance();
                            String simpleName = ScanPreparationFragment.class.getSimpleName();
                            Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                            String message = exception.getMessage();
                            String errorText = message == null ? "unknown" : message;
                            Pair2[] pairs = new Pair2[4];
                            pairs[0] = fragmentPair;
                            pairs[1] = new Pair2<>("error", errorText);
                            pairs[2] = new Pair2<>("error_type", exception.getClass().getSimpleName());
                            pairs[3] = new Pair2<>("stackTrace", Log.getStackTraceString(exception));
                            analytics.logEvent("binding_block_error", MapUtils.mapOf(pairs));
                        }
                    } else {
                        ClassLog.log(ScanPreparationFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.factory.getInstance();
                        String simpleName = ScanPreparationFragment.class.getSimpleName();
                        Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                        // binding_null is fixed to false because this branch is reached only with
                        // a non-null binding.
                        Pair2 bindingNullPair = new Pair2<>("binding_null", "false");
                        Pair2 viewNullPair = new Pair2<>("view_null", String.valueOf(!viewPresent));
                        String stateName;
                        // A null state, which comes from a failed lifecycle query, is reported as
                        // UNAVAILABLE.
                        if (state == null || (stateName = state.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair2<>("lifecycle_state", stateName)));
                    }
                } else {
                    boolean bindingPresent = binding != null;
                    String simpleName = ScanPreparationFragment.class.getSimpleName();
                    TagLog.log(MessageBuilder.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName, "BaseFragment");
                    Analytics analytics = Analytics.factory.getInstance();
                    Pair2 fragmentPair = new Pair2<>("fragment", ScanPreparationFragment.class.getSimpleName());
                    Pair2 bindingNullPair = new Pair2<>("binding_null", String.valueOf(binding == null));
                    Pair2 viewNullPair = new Pair2<>("view_null", String.valueOf(!viewPresent));
                    String stateName;
                    // lifecycle_state is NO_VIEW without a view, the state name when it can be
                    // read, and UNAVAILABLE when reading it throws.
                    if (viewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = scanPreparationFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception exception) {
                            // keep "UNAVAILABLE"
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair2<>("lifecycle_state", stateName)));
                }
                // Runs whether or not the views were updated.
                LazyValue companion = MediationWaterfall.companion;
                // When the waterfall has no INTER adapter but allows app-open, the animator keeps
                // its current speed.
                if (!((MediationWaterfall)companion.getValue()).hasAdapterFor(AdFormat.INTER) && ((MediationWaterfall)companion.getValue()).isAppOpenAllowed()) {
                    return NoResult.INSTANCE;
                }
                CustomValueAnimator animator = scanPreparationFragment.progressAnimator;
                // A null animator, or one whose accelerated flag is already set, is left alone.
                if (animator != null && animator.accelerated) {
                    return NoResult.INSTANCE;
                }
                if (animator != null) {
                    CustomValueAnimator.speedUp(animator);
                }
                return NoResult.INSTANCE;
            }
            case 1: 
        }
        FragmentHost fragmentHost = (FragmentHost)target;
        // A null value does nothing. A value that is not a Throwable throws ClassCastException at
        // this cast.
        if ((Throwable)object != null) {
            fragmentHost.presenter.onFailure(FailureReason.ERROR);
        }
        return NoResult.INSTANCE;
    }
}
