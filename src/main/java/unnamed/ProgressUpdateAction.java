package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;

import java.util.List;

/**
 * Progress callback for the system screen. The argument is a Long on a 0 to 25000 scale. It
 * updates the view-model state, the percent label, the progress bar and the title, and may speed
 * up the fragment's timer once.
 */
public final class ProgressUpdateAction implements UnaryFunction {
    public final SystemFragment fragment;
    public final List items;
    public final AdapterHolder indexHolder;
    public final int itemCount;
    public final int mode;

    public ProgressUpdateAction(SystemFragment systemFragment, List list, AdapterHolder adapterHolder, int i, int i2) {
        this.fragment = systemFragment;
        this.items = list;
        this.indexHolder = adapterHolder;
        this.itemCount = i;
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        List<FolderType> items = this.items;
        AdapterHolder indexHolder = this.indexHolder;
        int i = this.itemCount;
        // The argument must be a non-null Long. Anything else throws here, before any state
        // changes.
        long longValue = (Long) obj;
        SystemViewModel systemViewModel = this.fragment.viewModel;
        if (systemViewModel == null) {
            NullChecks.throwUninitialized("viewModel");
            throw null;
        }
        CleanState cleanState = systemViewModel.cleanState;
        SystemFragmentBinding systemFragmentBinding = this.fragment.binding;
        // The query falls back to "" when the binding or its title text is missing.
        String str = "";
        if (systemFragmentBinding != null) {
            CharSequence text = systemFragmentBinding.titleView.getText();
            String valueOf = text != null ? text.toString() : null;
            if (valueOf != null) {
                str = valueOf;
            }
        }
        cleanState.getClass();
        cleanState.query = str;
        SystemViewModel systemViewModel2 = this.fragment.viewModel;
        if (systemViewModel2 == null) {
            NullChecks.throwUninitialized("viewModel");
            throw null;
        }
        systemViewModel2.cleanState.progress = longValue;
        // Progress is saved on the view model even when the view updates below are skipped, so the
        // state stays current while the screen is gone.
        systemViewModel2.cleanState.progressTracker.update(longValue, 25000L);
        String simpleName = SystemFragment.class.getSimpleName();
        SystemFragmentBinding systemFragmentBinding2;
        // A failing binding getter is logged and then treated like a missing binding.
        try {
            systemFragmentBinding2 = this.fragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsHolder analyticsHolder = Analytics.holder;
            analyticsHolder.getInstance().logEventWithParams("binding_getter_error", MapFactory.mapOf(new ParamPair("fragment", simpleName), new ParamPair("error", e.getMessage() != null ? e.getMessage() : "unknown"), new ParamPair("error_type", e.getClass().getSimpleName()), new ParamPair("stackTrace", Log.getStackTraceString(e))));
            systemFragmentBinding2 = null;
        }
        boolean z = this.fragment.getView() != null;
        if (systemFragmentBinding2 != null) {
            TextView titleView = systemFragmentBinding2.titleView;
            final ProgressBar progressBar = systemFragmentBinding2.progressBar;
            if (z) {
                ViewLifecycle.State lifecycleState = null;
                try {
                    lifecycleState = this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception ignored) {
                }
                // A lifecycle state that cannot be read counts as destroyed. The views are left
                // untouched and the skip is logged.
                if (lifecycleState == null || lifecycleState == ViewLifecycle.State.DESTROYED) {
                    DebugLogger.log(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    AnalyticsHolder analyticsHolder2 = Analytics.holder;
                    analyticsHolder2.getInstance().logEventWithParams("binding_update_skipped", MapFactory.mapOf(new ParamPair("fragment", simpleName), new ParamPair("binding_null", "false"), new ParamPair("view_null", String.valueOf(!z)), new ParamPair("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")));
                } else {
                    try {
                        // The percentage is truncated toward zero: 12500 gives "50%" and 24999
                        // gives "99%".
                        systemFragmentBinding2.percentView.setText(((int) ((longValue / 25000.0d) * 100)) + "%");
                        progressBar.setProgress((int) longValue);
                        // The title changes only when progress crosses into another item's band.
                        // With itemCount 2500 and three items, 7000 maps to index 2, and 9000 maps
                        // to 3, which is clamped to 2. An itemCount of 0 with a non-empty list
                        // throws ArithmeticException, which the catch below handles.
                        if (!items.isEmpty() && indexHolder.value != progressBar.getProgress() / i) {
                            indexHolder.value = RangeUtils.coerceAtMost(progressBar.getProgress() / i, CollectionHelpers.lastIndex(items));
                            int i2 = this.mode;
                            // Modes other than these two resource ids keep the current title.
                            if (i2 == R$raw.search_cleaner) {
                                titleView.setText(this.fragment.resolveString(R$string.search) + ": " + items.get(indexHolder.value).name());
                            } else if (i2 == R$raw.trash) {
                                titleView.setText(this.fragment.resolveString(R$string.delete) + ": " + items.get(indexHolder.value).name());
                            }
                        }
                        LazyValue waterfall = MediationWaterfall.instance;
                        // When ads are enabled but there is no interstitial adapter, stop without
                        // touching the timer.
                        if (!((MediationWaterfall) waterfall.getValue()).hasAdapterFor(AdFormat.INTER) && ((MediationWaterfall) waterfall.getValue()).isEnabled()) {
                            return UnitValue.INSTANCE;
                        }
                        SystemViewModel systemViewModel3 = this.fragment.viewModel;
                        if (systemViewModel3 == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        // When stateFlag is not TRUE and the state is already set, leave the timer
                        // alone.
                        if (!NullChecks.areEqual(systemViewModel3.stateFlag.getValue(), Boolean.TRUE)) {
                            SystemViewModel systemViewModel4 = this.fragment.viewModel;
                            if (systemViewModel4 == null) {
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                            if (systemViewModel4.isStateSet()) {
                                return UnitValue.INSTANCE;
                            }
                        }
                        final CustomValueAnimator customValueAnimator = this.fragment.timer;
                        // Acceleration happens at most once. A missing or already accelerated
                        // timer is skipped.
                        if (customValueAnimator == null || customValueAnimator.accelerated) {
                            return UnitValue.INSTANCE;
                        }
                        CustomValueAnimator.accelerate(customValueAnimator);
                    } catch (Exception e2) {
                        ErrorLogger.log(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                        AnalyticsHolder analyticsHolder3 = Analytics.holder;
                        analyticsHolder3.getInstance().logEventWithParams("binding_block_error", MapFactory.mapOf(new ParamPair("fragment", simpleName), new ParamPair("error", e2.getMessage() != null ? e2.getMessage() : "unknown"), new ParamPair("error_type", e2.getClass().getSimpleName()), new ParamPair("stackTrace", Log.getStackTraceString(e2))));
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
        // Reached when the binding or the view is missing. The log records which one, and uses
        // NO_VIEW as the lifecycle state when there is no view.
        boolean z2 = systemFragmentBinding2 != null;
        String simpleName2 = SystemFragment.class.getSimpleName();
        WarningLogger.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", z2, z), simpleName2, "BaseFragment");
        AnalyticsHolder analyticsHolder4 = Analytics.holder;
        String lifecycleName;
        if (z) {
            lifecycleName = "UNAVAILABLE";
            try {
                lifecycleName = this.fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            } catch (Exception ignored) {
            }
        } else {
            lifecycleName = "NO_VIEW";
        }
        analyticsHolder4.getInstance().logEventWithParams("binding_update_skipped", MapFactory.mapOf(new ParamPair("fragment", simpleName2), new ParamPair("binding_null", String.valueOf(systemFragmentBinding2 == null)), new ParamPair("view_null", String.valueOf(!z)), new ParamPair("lifecycle_state", lifecycleName)));
        return UnitValue.INSTANCE;
    }
}
