/*
 * Handles one progress tick, where the Long argument is a progress value out of 25000. It saves
 * the current item text and the progress on the view model's clean state. It then updates the
 * percent text, the progress bar and the current item label, but only when the binding, the view
 * and a live view lifecycle are all present; every skipped or failed update is reported to
 * Analytics. Afterwards it may speed up the fragment's timer. progressState is shared across
 * ticks, so the item label changes only when the step index changes.
 */
package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.R$string;

import java.util.List;

public final class ProgressUpdater implements InvokeFunction {
    public final JunkFragment fragment;
    public final List items;
    /**
     * Holds currentIndex between calls. This mutable state is shared by every tick.
     */
    public final ProgressState progressState;
    /**
     * Divisor that turns bar progress into a list index. Zero throws ArithmeticException inside
     * the guarded update block.
     */
    public final int totalSteps;
    /**
     * Compared with raw resource ids to choose the label prefix. Any other value leaves the label
     * unchanged.
     */
    public final int mode;

    public ProgressUpdater(JunkFragment fragment, List items, ProgressState progressState, int totalSteps, int mode) {
        this.fragment = fragment;
        this.items = items;
        this.progressState = progressState;
        this.totalSteps = totalSteps;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = this.items;
        ProgressState progressState = this.progressState;
        int i = this.totalSteps;
        // Unboxing: a non-Long argument throws ClassCastException, and null throws
        // NullPointerException.
        long jLongValue = (Long) obj;
        JunkViewModel junkViewModel = this.fragment.viewModel;
        // A missing viewModel ends the call through NullChecks. The throw null makes sure the
        // branch ends even if that helper returns.
        if (junkViewModel == null) {
            NullChecks.throwUninitialized("viewModel");
            throw null;
        }
        CleanState cleanState = junkViewModel.cleanState;
        JunkBinding junkBinding = this.fragment.binding;
        CharSequence text;
        // Falls back to an empty string when the binding or its text is missing, so currentText is
        // never set to null.
        String strReplace = ((junkBinding == null || (text = junkBinding.currentItemText.getText()) == null) ? null : text.toString());
        if (strReplace == null) {
            strReplace = "";
        }
        cleanState.currentText = strReplace;
        JunkViewModel junkViewModel2 = this.fragment.viewModel;
        if (junkViewModel2 == null) {
            NullChecks.throwUninitialized("viewModel");
            throw null;
        }
        CleanState cleanState2 = junkViewModel2.cleanState;
        cleanState2.progressValue = jLongValue;
        // The listener gets the raw value with 25000 as the maximum. The percentage uses
        // floating-point division: 12500 gives 0.5 * 100 = 50, and 333 gives 1.332, which is
        // truncated to 1.
        cleanState2.progressListener.onProgress(jLongValue, 25000L);
        int i3 = (int) (jLongValue / 25000.0 * 100.0);
        JunkBinding junkBinding2;
        // Any exception while fetching the binding is logged and reported as binding_getter_error,
        // and the tick then continues as if the binding were null.
        try {
            junkBinding2 = this.fragment.binding;
        } catch (Exception e) {
            ErrorLogger4.logError(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analyticsA0 = Analytics.companion.getInstance();
            String simpleName0 = JunkFragment.class.getSimpleName();
            ParamPair[] paramArr0 = new ParamPair[4];
            paramArr0[0] = new ParamPair<>("fragment", simpleName0);
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            paramArr0[1] = new ParamPair<>("error", message);
            paramArr0[2] = new ParamPair<>("error_type", e.getClass().getSimpleName());
            paramArr0[3] = new ParamPair<>("stackTrace", Log.getStackTraceString(e));
            analyticsA0.logEvent("binding_getter_error", MapUtils.mapOf(paramArr0));
            junkBinding2 = null;
        }
        boolean z = this.fragment.getView() != null;
        if (junkBinding2 != null && z) {
            TextView currentItemText = junkBinding2.currentItemText;
            ViewLifecycle.State currentState = null;
            // Failures in the lifecycle lookup are swallowed, which leaves currentState null and
            // routes the tick to the skipped branch.
            try {
                currentState = this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception unused) {
            }
            if (currentState != null && currentState != ViewLifecycle.State.DESTROYED) {
                try {
                    junkBinding2.percentText.setText(i3 + "%");
                    ProgressBar progressbarClean = junkBinding2.progressbarClean;
                    progressbarClean.setProgress((int) jLongValue);
                    if (!list.isEmpty()) {
                        int progress = progressbarClean.getProgress();
                        // Reads the progress back from the bar, which clamps it to the bar's
                        // range, before dividing. With totalSteps 1000, a value of 12500 gives
                        // index 12.
                        int stepIndex = progress / i;
                        if (progressState.currentIndex != stepIndex) {
                            // The index is stored before the item lookup, so each index sets the
                            // label at most once, even if that lookup throws.
                            progressState.currentIndex = stepIndex;
                            if (this.mode == R$raw.search_cleaner) {
                                currentItemText.setText(this.fragment.getString(R$string.search) + ": " + ((SearchItem) list.get(progressState.currentIndex)).name);
                            } else if (this.mode == R$raw.trash) {
                                currentItemText.setText(this.fragment.getString(R$string.delete) + ": " + ((SearchItem) list.get(progressState.currentIndex)).name);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures in the view updates, including an index past the end of the list or
                    // a zero totalSteps, are logged and reported as binding_block_error instead of
                    // propagating.
                    ErrorLogger4.logError(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics analyticsA = Analytics.companion.getInstance();
                    String simpleName = JunkFragment.class.getSimpleName();
                    ParamPair[] paramArr = new ParamPair[4];
                    paramArr[0] = new ParamPair<>("fragment", simpleName);
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    paramArr[1] = new ParamPair<>("error", message);
                    paramArr[2] = new ParamPair<>("error_type", e.getClass().getSimpleName());
                    paramArr[3] = new ParamPair<>("stackTrace", Log.getStackTraceString(e));
                    analyticsA.logEvent("binding_block_error", MapUtils.mapOf(paramArr));
                }
            } else {
                WarningLogger.logWarning(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analyticsA2 = Analytics.companion.getInstance();
                String simpleName2 = JunkFragment.class.getSimpleName();
                ParamPair[] paramArr2 = new ParamPair[4];
                paramArr2[0] = new ParamPair<>("fragment", simpleName2);
                // This branch is reached only with both the binding and the view present, so
                // binding_null is fixed to false and view_null evaluates to false.
                paramArr2[1] = new ParamPair<>("binding_null", "false");
                paramArr2[2] = new ParamPair<>("view_null", String.valueOf(!z));
                paramArr2[3] = new ParamPair<>("lifecycle_state", currentState != null ? currentState.name() : "UNAVAILABLE");
                analyticsA2.logEvent("binding_update_skipped", MapUtils.mapOf(paramArr2));
            }
        } else {
            String simpleName3 = JunkFragment.class.getSimpleName();
            MessageLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", junkBinding2 != null, z), simpleName3, "BaseFragment");
            Analytics analyticsA3 = Analytics.companion.getInstance();
            String simpleName4 = JunkFragment.class.getSimpleName();
            ParamPair[] paramArr3 = new ParamPair[4];
            paramArr3[0] = new ParamPair<>("fragment", simpleName4);
            paramArr3[1] = new ParamPair<>("binding_null", String.valueOf(junkBinding2 == null));
            paramArr3[2] = new ParamPair<>("view_null", String.valueOf(!z));
            String lifecycleStateName;
            // Without a view, the lifecycle owner is never queried and the state is reported as
            // NO_VIEW.
            if (z) {
                lifecycleStateName = "UNAVAILABLE";
                try {
                    lifecycleStateName = this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception unused2) {
                }
            } else {
                lifecycleStateName = "NO_VIEW";
            }
            paramArr3[3] = new ParamPair<>("lifecycle_state", lifecycleStateName);
            analyticsA3.logEvent("binding_update_skipped", MapUtils.mapOf(paramArr3));
        }
        LazyHolder waterfall = MediationWaterfall.instance;
        // The timer speed-up is considered only when an INTER adapter exists or app-open is not
        // allowed. Otherwise the tick ends here.
        if (((MediationWaterfall) waterfall.getValue()).hasAdapterFor(AdFormat.INTER) || !((MediationWaterfall) waterfall.getValue()).isAppOpenAllowed()) {
            JunkViewModel junkViewModel3 = this.fragment.viewModel;
            if (junkViewModel3 == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            boolean zBooleanValue = (Boolean) junkViewModel3.cleanCompleted.getValue();
            // An unfinished clean with a pending ad returns early and leaves the timer untouched.
            if (!zBooleanValue) {
                JunkViewModel junkViewModel4 = this.fragment.viewModel;
                if (junkViewModel4 == null) {
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                if (junkViewModel4.hasPendingAd()) {
                    return VoidResult.INSTANCE;
                }
            }
            CustomValueAnimator customValueAnimator = this.fragment.timer;
            // This test reduces to timer != null && !timer.accelerated, so a missing timer or one
            // that is already accelerated is left alone.
            if ((customValueAnimator == null || !customValueAnimator.accelerated) && customValueAnimator != null) {
                CustomValueAnimator.speedUp(customValueAnimator);
            }
        }
        return VoidResult.INSTANCE;
    }
}
