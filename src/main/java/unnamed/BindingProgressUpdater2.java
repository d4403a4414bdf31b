package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R$color;

/**
 * Tick callback for the home progress animation. It maps the elapsed ticker value to a percentage
 * and writes it to the bar and the label. When the view is unavailable it skips the update and
 * reports to analytics.
 */
public final class BindingProgressUpdater2 implements Function1 {
    public final int targetProgress;
    public final int startProgress;
    public final long duration;
    public final HomeFragment fragment;

    public BindingProgressUpdater2(int targetProgress, int startProgress, long duration, HomeFragment fragment) {
        this.targetProgress = targetProgress;
        this.startProgress = startProgress;
        this.duration = duration;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        HomeFragment fragment = this.fragment;
        long longValue = ((Long) obj).longValue();
        int target = this.targetProgress;
        int start = this.startProgress;
        // Linear interpolation from start to target over duration. For example, start 40, target
        // 70, duration 600 and tick 300 give 55.
        int percent = (int) (longValue * ((target - start) / (this.duration * 1.0d))) + start;
        FragmentHomeBinding fragmentHomeBinding;
        try {
            // A failing getter is logged and treated as a null binding, so the skip branch below
            // reports it as well.
            fragmentHomeBinding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger.logError(HomeFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.Companion.getInstance();
            Pair2[] params = new Pair2[4];
            String simpleName = HomeFragment.class.getSimpleName();
            params[0] = new Pair2("fragment", simpleName);
            String message = e.getMessage();
            params[1] = new Pair2("error", message == null ? "unknown" : message);
            String simpleName2 = e.getClass().getSimpleName();
            params[2] = new Pair2("error_type", simpleName2);
            String stackTrace = Log.getStackTraceString(e);
            params[3] = new Pair2("stackTrace", stackTrace);
            analytics.logEvent("binding_getter_error", MapUtils.mapOf(params));
            fragmentHomeBinding = null;
        }
        // The update needs both a binding and a view. If either is missing, the update is skipped.
        boolean viewPresent = fragment.getView() != null;
        if (fragmentHomeBinding == null || !viewPresent) {
            boolean bindingPresent = fragmentHomeBinding != null;
            String name = HomeFragment.class.getSimpleName();
            DebugLogger.log(LogMessages.join("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), name, "BaseFragment");
            Analytics analytics2 = Analytics.Companion.getInstance();
            Pair2[] params2 = new Pair2[4];
            String simpleName3 = HomeFragment.class.getSimpleName();
            params2[0] = new Pair2("fragment", simpleName3);
            params2[1] = new Pair2("binding_null", String.valueOf(fragmentHomeBinding == null));
            params2[2] = new Pair2("view_null", String.valueOf(!viewPresent));
            String name2;
            // The lifecycle state is read only when a view exists. If reading it fails, the value
            // stays "UNAVAILABLE".
            if (viewPresent) {
                name2 = "UNAVAILABLE";
                try {
                    name2 = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                name2 = "NO_VIEW";
            }
            params2[3] = new Pair2("lifecycle_state", name2);
            analytics2.logEvent("binding_update_skipped", MapUtils.mapOf(params2));
        } else {
            ProgressBar progressBar = fragmentHomeBinding.progressBar;
            TextView textView = fragmentHomeBinding.progressText;
            // Updates run only while the view lifecycle is readable and not DESTROYED. An
            // unreadable state counts as a skip.
            Lifecycle.State state = null;
            try {
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    textView.setText(percent + "%");
                    // The bar uses the same units as setMax(delay) in SwitchAction: elapsed ticks
                    // plus the offset of the start percentage. For example, delay 2000, start 40
                    // and tick 300 give 1100.
                    progressBar.setProgress(((int) longValue) + ((int) ((fragment.delayMillis / 100.0d) * start)));
                    if (percent >= 50) {
                        Resources resources = fragment.getResources();
                        int colorTechnicalDefault = R$color.color_technical_default;
                        textView.setTextColor(resources.getColor(colorTechnicalDefault));
                        progressBar.setProgressTintList(ColorStateList.valueOf(fragment.getResources().getColor(colorTechnicalDefault)));
                    }
                } catch (Exception e2) {
                    // UI errors are reported here, so they do not propagate out of the tick
                    // callback.
                    ErrorLogger.logError(HomeFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                    Analytics analytics3 = Analytics.Companion.getInstance();
                    Pair2[] params3 = new Pair2[4];
                    String simpleName4 = HomeFragment.class.getSimpleName();
                    params3[0] = new Pair2("fragment", simpleName4);
                    String message2 = e2.getMessage();
                    params3[1] = new Pair2("error", message2 == null ? "unknown" : message2);
                    String simpleName5 = e2.getClass().getSimpleName();
                    params3[2] = new Pair2("error_type", simpleName5);
                    String stackTrace2 = Log.getStackTraceString(e2);
                    params3[3] = new Pair2("stackTrace", stackTrace2);
                    analytics3.logEvent("binding_block_error", MapUtils.mapOf(params3));
                }
            } else {
                WarningLogger.logWarning(HomeFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analytics4 = Analytics.Companion.getInstance();
                String simpleName6 = HomeFragment.class.getSimpleName();
                Pair2 fragmentParam = new Pair2("fragment", simpleName6);
                // This is always "false" here, because this branch runs only with a non-null
                // binding.
                Pair2 bindingNullParam = new Pair2("binding_null", "false");
                Pair2 viewNullParam = new Pair2("view_null", String.valueOf(!viewPresent));
                String stateName = state == null ? "UNAVAILABLE" : state.name();
                analytics4.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentParam, bindingNullParam, viewNullParam, new Pair2("lifecycle_state", stateName)));
            }
        }
        return Unit.INSTANCE;
    }
}
