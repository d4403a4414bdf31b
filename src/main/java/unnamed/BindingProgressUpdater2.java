/*
 * Per-tick callback for the home progress animation. From the elapsed time it works out a
 * percentage between the start and target values, then writes that percentage to the clean-status
 * bar and text. Before touching any views it gets the binding, checks that the fragment still has
 * a view, and checks that the view lifecycle is readable and not destroyed. Each failure or skip
 * is logged and sent as an analytics event, never thrown.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * SwitchAction builds this with the current progress as the target, the last shown progress as the
 * start, and the animation duration in milliseconds.
 */
public final class BindingProgressUpdater2 implements Function1<Long, Unit> {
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
    public final Unit invoke(Long obj) {
        HomeFragment fragment = this.fragment;
        long longValue = ((Long) obj).longValue();
        int target = this.targetProgress;
        int start = this.startProgress;
        // Linear interpolation: elapsed 750 of a 1500 duration, with start 40 and target 70, gives
        // 750 * (30 / 1500.0) + 40 = 55. Multiplying by 1.0 forces floating-point division.
        int percent = (int) (longValue * ((target - start) / (this.duration * 1.0d))) + start;
        FragmentHomeBinding fragmentHomeBinding;
        try {
            fragmentHomeBinding = fragment.getBinding();
        } catch (Exception e) {
            // A getter failure is reported with its message, exception type and stack trace, then
            // handled the same way as a missing binding.
            Log.e("BaseFragment", "withBinding getter failed in " + HomeFragment.class.getSimpleName(), e);
            Analytics analytics = Analytics.getInstance();
            Map<String, Object> params = new HashMap<>();
            String simpleName = HomeFragment.class.getSimpleName();
            params.put("fragment", simpleName);
            String message = e.getMessage();
            params.put("error", message == null ? "unknown" : message);
            String simpleName2 = e.getClass().getSimpleName();
            params.put("error_type", simpleName2);
            String stackTrace = Log.getStackTraceString(e);
            params.put("stackTrace", stackTrace);
            analytics.logEvent("binding_getter_error", params);
            fragmentHomeBinding = null;
        }
        // A binding alone is not enough, because the view may already be gone. Both are checked,
        // and the report records which of them was missing.
        boolean viewPresent = fragment.getView() != null;
        if (fragmentHomeBinding == null || !viewPresent) {
            boolean bindingPresent = fragmentHomeBinding != null;
            String name = HomeFragment.class.getSimpleName();
            Log.w("BaseFragment", "withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in " + name);
            Analytics analytics2 = Analytics.getInstance();
            Map<String, Object> params2 = new HashMap<>();
            String simpleName3 = HomeFragment.class.getSimpleName();
            params2.put("fragment", simpleName3);
            params2.put("binding_null", String.valueOf(fragmentHomeBinding == null));
            params2.put("view_null", String.valueOf(!viewPresent));
            String name2;
            // The lifecycle state is read only when a view exists. If reading it throws,
            // UNAVAILABLE is reported instead.
            if (viewPresent) {
                name2 = "UNAVAILABLE";
                try {
                    name2 = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                name2 = "NO_VIEW";
            }
            params2.put("lifecycle_state", name2);
            analytics2.logEvent("binding_update_skipped", params2);
        } else {
            ProgressBar progressBar = fragmentHomeBinding.cleanStatusProgressBar;
            TextView textView = fragmentHomeBinding.cleanStatusProgressText;
            Lifecycle.State state = null;
            try {
                // Reading the view lifecycle owner can throw when there is no view lifecycle. In
                // that case state stays null and the update is skipped.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            // Both a null (unreadable) state and DESTROYED go to the skip branch below.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    textView.setText(percent + "%");
                    // Bar progress is in delay units, not percent: elapsed time plus the offset of
                    // the start percentage. With delay 5000, start 40 and 750 elapsed, this gives
                    // 750 + 2000 = 2750 of 5000, which is 55%.
                    progressBar.setProgress(((int) longValue) + ((int) ((fragment.getDelayMillis() / 100.0d) * start)));
                    // Once the shown value reaches 50, the text and bar switch to the technical
                    // color. Nothing here switches them back.
                    if (percent >= 50) {
                        Resources resources = fragment.getResources();
                        int colorTechnicalDefault = R.color.color_technical_default;
                        textView.setTextColor(resources.getColor(colorTechnicalDefault));
                        progressBar.setProgressTintList(ColorStateList.valueOf(fragment.getResources().getColor(colorTechnicalDefault)));
                    }
                } catch (Exception e2) {
                    // Any view update error is reported as binding_block_error and is not
                    // rethrown.
                    Log.e("BaseFragment", "withBinding ERROR in " + HomeFragment.class.getSimpleName(), e2);
                    Analytics analytics3 = Analytics.getInstance();
                    Map<String, Object> params3 = new HashMap<>();
                    String simpleName4 = HomeFragment.class.getSimpleName();
                    params3.put("fragment", simpleName4);
                    String message2 = e2.getMessage();
                    params3.put("error", message2 == null ? "unknown" : message2);
                    String simpleName5 = e2.getClass().getSimpleName();
                    params3.put("error_type", simpleName5);
                    String stackTrace2 = Log.getStackTraceString(e2);
                    params3.put("stackTrace", stackTrace2);
                    analytics3.logEvent("binding_block_error", params3);
                }
            } else {
                // binding_null is always "false" here, because this branch is reached only when
                // the binding is non-null.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + HomeFragment.class.getSimpleName());
                Analytics analytics4 = Analytics.getInstance();
                String simpleName6 = HomeFragment.class.getSimpleName();
                Map<String, Object> params4 = new HashMap<>();
                params4.put("fragment", simpleName6);
                params4.put("binding_null", "false");
                params4.put("view_null", String.valueOf(!viewPresent));
                params4.put("lifecycle_state", state == null ? "UNAVAILABLE" : state.name());
                analytics4.logEvent("binding_update_skipped", params4);
            }
        }
        return Unit.INSTANCE;
    }
}
