/*
 * Runs on each progress tick, a long value measured against a fixed total of 25000. It first
 * stores the status text and the tick in the view model's clean state. If the binding exists and
 * the view lifecycle is readable and not DESTROYED, it then sets the percentage text, the progress
 * bar and a status line naming the current item, and may speed up the screen's timer once the
 * clean state reports finished. Skips and failures are logged and sent as analytics events instead
 * of thrown, and every path returns Unit.
 */
package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ProgressUpdateAction implements Function1<Long, Unit> {
    public final SystemFragment fragment;
    public final List items;
    /**
     * Shared index of the item last shown, so successive ticks change the status text only when
     * the computed index differs.
     */
    public final Ref.IntRef indexHolder;
    public final int itemCount;
    /**
     * A raw resource id compared with R.raw.search_cleaner and R.raw.trash to pick the status
     * prefix; any other value leaves the status line unchanged.
     */
    public final int mode;

    public ProgressUpdateAction(SystemFragment systemFragment, List list, Ref.IntRef adapterHolder, int i, int i2) {
        this.fragment = systemFragment;
        this.items = list;
        this.indexHolder = adapterHolder;
        this.itemCount = i;
        this.mode = i2;
    }

    @Override
    public final Unit invoke(Long obj) {
        List<?> items = this.items;
        Ref.IntRef indexHolder = this.indexHolder;
        int i = this.itemCount;
        long longValue = obj;
        SystemViewModel systemViewModel = this.fragment.viewModel;
        CleanState cleanState = systemViewModel.getCleanState();
        SystemFragmentBinding systemFragmentBinding = this.fragment.getBinding();
        String str = "";
        if (systemFragmentBinding != null) {
            CharSequence text = systemFragmentBinding.searchStatus.getText();
            String valueOf = text != null ? text.toString() : null;
            if (valueOf != null) {
                str = valueOf;
            }
        }
        cleanState.statusText = str;
        SystemViewModel systemViewModel2 = this.fragment.viewModel;
        // The tick is stored against the fixed total before any view work, so the clean state
        // advances even when the view is gone.
        systemViewModel2.getCleanState().update(longValue, 25000L);
        String simpleName = SystemFragment.class.getSimpleName();
        SystemFragmentBinding systemFragmentBinding2;
        // The binding is fetched again under try; a throw is logged and reported, and the call
        // then takes the skipped path as if the binding were null.
        try {
            systemFragmentBinding2 = this.fragment.getBinding();
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in " + simpleName, e);
            Analytics.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(new Pair<>("fragment", simpleName), new Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))));
            systemFragmentBinding2 = null;
        }
        boolean z = this.fragment.getView() != null;
        if (systemFragmentBinding2 != null) {
            TextView titleView = systemFragmentBinding2.searchStatus;
            final ProgressBar progressBar = systemFragmentBinding2.cleanStatusProgressBar;
            if (z) {
                Lifecycle.State lifecycleState = null;
                try {
                    lifecycleState = this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception ignored) {
                }
                // A lifecycle that could not be read is treated like DESTROYED and reported as
                // UNAVAILABLE.
                if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                    Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + simpleName);
                    Analytics.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(new Pair<>("fragment", simpleName), new Pair<>("binding_null", "false"), new Pair<>("view_null", String.valueOf(!z)), new Pair<>("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")));
                } else {
                    try {
                        // The percentage is computed in double and then truncated: 12500 gives 50%
                        // and 24999 gives 99%.
                        systemFragmentBinding2.cleanStatusProgressText.setText(((int) ((longValue / 25000.0d) * 100)) + "%");
                        // The bar gets the raw tick, and the item index below is read back from
                        // the bar's progress, so any clamping by the bar also applies to the
                        // index.
                        progressBar.setProgress((int) longValue);
                        // With progress 7000 and a divisor of 2000 the quotient is 3; with 3 items
                        // min caps it at 2, and since 2 never equals the unclamped 3, the text is
                        // rewritten on every later tick.
                        if (!items.isEmpty() && indexHolder.element != progressBar.getProgress() / i) {
                            indexHolder.element = Math.min(progressBar.getProgress() / i, items.size() - 1);
                            int i2 = this.mode;
                            if (i2 == R.raw.search_cleaner) {
                                titleView.setText(this.fragment.getString(R.string.search) + ": " + items.get(indexHolder.element));
                            } else if (i2 == R.raw.trash) {
                                titleView.setText(this.fragment.getString(R.string.delete) + ": " + items.get(indexHolder.element));
                            }
                        }
                        MediationWaterfall waterfall = MediationWaterfall.Companion.get();
                        // Returns without touching the timer when the waterfall has no
                        // interstitial adapter but app-open is allowed.
                        if (!waterfall.hasAdapterFor(AdFormat.INTER) && waterfall.isAppOpenAllowed()) {
                            return Unit.INSTANCE;
                        }
                        SystemViewModel systemViewModel3 = this.fragment.viewModel;
                        // While the work is still running, leave the timer alone.
                        if (!systemViewModel3.getCleanState().isFinished()) {
                            return Unit.INSTANCE;
                        }
                        final CustomValueAnimator customValueAnimator = this.fragment.getTimer();
                        // A null timer, or one already accelerated, is left alone.
                        if (customValueAnimator == null || customValueAnimator.getAccelerated()) {
                            return Unit.INSTANCE;
                        }
                        customValueAnimator.speedUp();
                    } catch (Exception e2) {
                        Log.e("BaseFragment", "withBinding ERROR in " + simpleName, e2);
                        Analytics.getInstance().logEvent("binding_block_error", MapsKt.mapOf(new Pair<>("fragment", simpleName), new Pair<>("error", e2.getMessage() != null ? e2.getMessage() : "unknown"), new Pair<>("error_type", e2.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e2))));
                    }
                }
                return Unit.INSTANCE;
            }
        }
        boolean z2 = systemFragmentBinding2 != null;
        String simpleName2 = SystemFragment.class.getSimpleName();
        Log.w("BaseFragment", "withBinding skipped (binding=" + z2 + ", viewPresent=" + z + ") in " + simpleName2);
        String lifecycleName;
        // Reached when the binding is null or there is no view. With a view, the lifecycle name is
        // read if possible and falls back to UNAVAILABLE; without one, NO_VIEW is reported.
        if (z) {
            lifecycleName = "UNAVAILABLE";
            try {
                lifecycleName = this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            } catch (Exception ignored) {
            }
        } else {
            lifecycleName = "NO_VIEW";
        }
        Analytics.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(new Pair<>("fragment", simpleName2), new Pair<>("binding_null", String.valueOf(systemFragmentBinding2 == null)), new Pair<>("view_null", String.valueOf(!z)), new Pair<>("lifecycle_state", lifecycleName)));
        return Unit.INSTANCE;
    }
}
