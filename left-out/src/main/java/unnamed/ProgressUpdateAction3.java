/*
 * Handles one progress tick for TrashFragment: it copies the current status text and progress into
 * the view model's clean state, shows the percentage on the progress views, rewrites the status
 * line when the item reached changes, and starts the fragment's timer under an ad condition. Every
 * view update passes the same guard: read the binding, require a view and a lifecycle state other
 * than DESTROYED, and otherwise log a warning and an analytics event instead. Exceptions from the
 * binding getter and the view writes are caught and reported, and the method returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.R$string;

import java.util.List;

public final class ProgressUpdateAction3 implements ValueFunction {
    public final TrashFragment fragment;
    public final List items;
    /**
     * Progress units per list item; invoke divides progress by it to pick the item, so it must be
     * nonzero whenever the list is not empty.
     */
    public final int itemSize;
    /**
     * Holds the index of the item last shown in the status text, kept across ticks so the text
     * changes only when the index does.
     */
    public final ProgressState selection;
    /**
     * Compared with the raw resource id R$raw.search_cleaner to choose between the search and
     * delete labels.
     */
    public final int mode;

    public ProgressUpdateAction3(
            TrashFragment trashFragment, List list, int itemSize, ProgressState progressState, int mode) {
        this.fragment = trashFragment;
        this.items = list;
        this.itemSize = itemSize;
        this.selection = progressState;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long; 25000 is used below as the full-scale progress value.
        long longValue = (Long) obj;
        TrashFragment trashFragment = this.fragment;
        BindingViewModel bindingViewModel = trashFragment.viewModel;
        // A missing view model ends the tick with the uninitialized-property error before any
        // state is saved.
        if (bindingViewModel == null) {
            PropertyChecks.throwUninitialized("viewModel");
            throw null;
        }
        CleanState cleanState = bindingViewModel.cleanState;
        FragmentTrashBinding fragmentTrashBinding = trashFragment.binding;
        // The visible status text is saved before any update; a null binding or null text is
        // stored as an empty string.
        CharSequence text = fragmentTrashBinding != null ? fragmentTrashBinding.statusText.getText() : null;
        String string2 = text != null ? text.toString() : null;
        if (string2 == null) {
            string2 = "";
        }
        cleanState.getClass();
        cleanState.statusText = string2;
        BindingViewModel bindingViewModel2 = trashFragment.viewModel;
        if (bindingViewModel2 == null) {
            PropertyChecks.throwUninitialized("viewModel");
            throw null;
        }
        CleanState cleanState2 = bindingViewModel2.cleanState;
        cleanState2.progress = longValue;
        // The tracker receives the same progress with 25000 as its total.
        cleanState2.progressTracker.update(longValue, 25000L);
        // Percent of 25000, truncated: 12500 gives 50 and 12624 gives 50 (50.496); values above
        // 25000 give more than 100, since nothing clamps them.
        int percent = (int) ((longValue / 25000.0d) * 100.0d);

        // Update the progress views only while the binding exists and the view lifecycle is not destroyed.
        FragmentTrashBinding binding;
        // If reading the binding throws, the error is logged, reported as binding_getter_error,
        // and the binding is treated as null.
        try {
            binding = trashFragment.binding;
        } catch (Exception e) {
            ClassErrorLog.log(TrashFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.companion.getInstance();
            String message = e.getMessage();
            ValuePair[] pairs = new ValuePair[4];
            pairs[0] = new ValuePair<>("fragment", TrashFragment.class.getSimpleName());
            pairs[1] = new ValuePair<>("error", message == null ? "unknown" : message);
            pairs[2] = new ValuePair<>("error_type", e.getClass().getSimpleName());
            pairs[3] = new ValuePair<>("stackTrace", Log.getStackTraceString(e));
            analytics.logEvent("binding_getter_error", PairMaps.toMap(pairs));
            binding = null;
        }
        boolean viewPresent = trashFragment.getView() != null;
        ViewLifecycle.State destroyed = ViewLifecycle.State.DESTROYED;
        if (binding != null && viewPresent) {
            ViewLifecycle.State state = null;
            try {
                // A failed lifecycle lookup leaves state null, which skips the update like
                // DESTROYED but is reported as UNAVAILABLE.
                state = trashFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            if (state != null && state != destroyed) {
                try {
                    // The bar receives the raw progress value, while the text shows the
                    // percentage.
                    binding.progressText.setText(percent + "%");
                    binding.progressBar.setProgress((int) longValue);
                } catch (Exception e) {
                    ClassErrorLog.log(TrashFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics analytics = Analytics.companion.getInstance();
                    String message = e.getMessage();
                    ValuePair[] pairs = new ValuePair[4];
                    pairs[0] = new ValuePair<>("fragment", TrashFragment.class.getSimpleName());
                    pairs[1] = new ValuePair<>("error", message == null ? "unknown" : message);
                    pairs[2] = new ValuePair<>("error_type", e.getClass().getSimpleName());
                    pairs[3] = new ValuePair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEvent("binding_block_error", PairMaps.toMap(pairs));
                }
            } else {
                // binding_null is always false on this path, since reaching it needs a non-null
                // binding.
                ClassWarnLog.log(TrashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analytics = Analytics.companion.getInstance();
                String stateName;
                if (state == null || (stateName = state.name()) == null) {
                    stateName = "UNAVAILABLE";
                }
                analytics.logEvent("binding_update_skipped", PairMaps.toMap(
                        new ValuePair<>("fragment", TrashFragment.class.getSimpleName()),
                        new ValuePair<>("binding_null", "false"),
                        new ValuePair<>("view_null", String.valueOf(!viewPresent)),
                        new ValuePair<>("lifecycle_state", stateName)));
            }
        } else {
            // Reached when the binding is null or the view is missing; the event reports NO_VIEW
            // without a view, otherwise the lifecycle state name, falling back to UNAVAILABLE if
            // that lookup throws.
            NamedLog.log(BooleanMessageFormat.format("withBinding skipped (binding=", ", viewPresent=", "",
                    binding != null, viewPresent), TrashFragment.class.getSimpleName(), "BaseFragment");
            Analytics analytics = Analytics.companion.getInstance();
            String stateName;
            if (viewPresent) {
                stateName = "UNAVAILABLE";
                try {
                    stateName = trashFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                stateName = "NO_VIEW";
            }
            analytics.logEvent("binding_update_skipped", PairMaps.toMap(
                    new ValuePair<>("fragment", TrashFragment.class.getSimpleName()),
                    new ValuePair<>("binding_null", String.valueOf(binding == null)),
                    new ValuePair<>("view_null", String.valueOf(!viewPresent)),
                    new ValuePair<>("lifecycle_state", stateName)));
        }

        List list = this.items;
        if (!list.isEmpty()) {
            // Integer division maps progress to an item index: with itemSize 5000, progress 12500
            // gives index 2.
            int i = ((int) longValue) / this.itemSize;
            ProgressState progressState = this.selection;
            // The status line changes only when the index differs from the last one and lies
            // inside the list, so progress past the last item leaves the last name shown.
            if (i != progressState.value && i >= 0 && i < list.size()) {
                // The index is stored before the view guard runs, so an update skipped here is not
                // retried for the same index on a later tick.
                progressState.value = i;
                FragmentTrashBinding binding2;
                try {
                    binding2 = trashFragment.binding;
                } catch (Exception e) {
                    ClassErrorLog.log(TrashFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.companion.getInstance();
                    String message = e.getMessage();
                    ValuePair[] pairs = new ValuePair[4];
                    pairs[0] = new ValuePair<>("fragment", TrashFragment.class.getSimpleName());
                    pairs[1] = new ValuePair<>("error", message == null ? "unknown" : message);
                    pairs[2] = new ValuePair<>("error_type", e.getClass().getSimpleName());
                    pairs[3] = new ValuePair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEvent("binding_getter_error", PairMaps.toMap(pairs));
                    binding2 = null;
                }
                boolean viewPresent2 = trashFragment.getView() != null;
                if (binding2 != null && viewPresent2) {
                    ViewLifecycle.State state2 = null;
                    try {
                        state2 = trashFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }
                    if (state2 != null && state2 != destroyed) {
                        try {
                            String label;
                            if (this.mode == R$raw.search_cleaner) {
                                label = trashFragment.getString(R$string.search);
                            } else {
                                label = trashFragment.getString(R$string.delete);
                            }
                            // The text is the chosen label, a colon and the name of the item at
                            // the new index.
                            binding2.statusText.setText(label + ": " + ((TrashItem) list.get(progressState.value)).name);
                        } catch (Exception e) {
                            ClassErrorLog.log(TrashFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.companion.getInstance();
                            String message = e.getMessage();
                            ValuePair[] pairs = new ValuePair[4];
                            pairs[0] = new ValuePair<>("fragment", TrashFragment.class.getSimpleName());
                            pairs[1] = new ValuePair<>("error", message == null ? "unknown" : message);
                            pairs[2] = new ValuePair<>("error_type", e.getClass().getSimpleName());
                            pairs[3] = new ValuePair<>("stackTrace", Log.getStackTraceString(e));
                            analytics.logEvent("binding_block_error", PairMaps.toMap(pairs));
                        }
                    } else {
                        ClassWarnLog.log(TrashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.companion.getInstance();
                        String stateName;
                        if (state2 == null || (stateName = state2.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.logEvent("binding_update_skipped", PairMaps.toMap(
                                new ValuePair<>("fragment", TrashFragment.class.getSimpleName()),
                                new ValuePair<>("binding_null", "false"),
                                new ValuePair<>("view_null", String.valueOf(!viewPresent2)),
                                new ValuePair<>("lifecycle_state", stateName)));
                    }
                } else {
                    NamedLog.log(BooleanMessageFormat.format("withBinding skipped (binding=", ", viewPresent=", "",
                            binding2 != null, viewPresent2), TrashFragment.class.getSimpleName(), "BaseFragment");
                    Analytics analytics = Analytics.companion.getInstance();
                    String stateName;
                    if (viewPresent2) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = trashFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignored) {
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.logEvent("binding_update_skipped", PairMaps.toMap(
                            new ValuePair<>("fragment", TrashFragment.class.getSimpleName()),
                            new ValuePair<>("binding_null", String.valueOf(binding2 == null)),
                            new ValuePair<>("view_null", String.valueOf(!viewPresent2)),
                            new ValuePair<>("lifecycle_state", stateName)));
                }
            }
        }

        // The timer is started when the ad manager reports the INTER format or is not initialized,
        // and only if the timer exists and is not already running.
        LazyValue adManager = AdManager.instance;
        if (((AdManager) adManager.getValue()).hasFormat(AdFormat.INTER)
                || !((AdManager) adManager.getValue()).isInitialized()) {
            CustomValueAnimator customValueAnimator = trashFragment.timer;
            if (customValueAnimator != null && !customValueAnimator.isRunning) {
                CustomValueAnimator.start(customValueAnimator);
            }
        }
        return UnitValue.INSTANCE;
    }
}
