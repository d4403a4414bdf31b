/*
 * A callback that refreshes the TrashFragment view with its result. It acts only when the view
 * model's process state is RESULT and the fragment's savedProgress equals the state's progress;
 * the Long argument itself is not read. Before calling applyResult, it fetches the binding and
 * checks that the view exists and that its lifecycle is not DESTROYED. Each failure or skip is
 * logged and sent as an analytics event carrying the fragment name and the reason. Exceptions from
 * the binding read, the lifecycle read and applyResult are caught rather than rethrown.
 */
package unnamed;

import android.util.Log;

public final class BindingUpdater implements Function1 {
    /**
     * The fragment whose view model, binding and view are read on each call.
     */
    public final TrashFragment this$0;

    public BindingUpdater(TrashFragment trashFragment) {
        this.this$0 = trashFragment;
    }

    /**
     * Function1 entry point: casts the argument to Long, so any other type throws
     * ClassCastException, and always returns Unit.
     */
    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        invoke((Long) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Long progress) {
        TrashFragment trashFragment = this.this$0;
        BindingViewModel bindingViewModel = trashFragment.viewModel;
        // An unset viewModel throws instead of being treated as a skip.
        if (bindingViewModel == null) {
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        } else if (bindingViewModel.state.processState.getValue() == CleanState.ProcessState.RESULT) {
            // Both values must match: savedProgress 40 with state progress 40 proceeds, while 40
            // against 41 returns silently with nothing logged.
            long j2 = trashFragment.savedProgress;
            BindingViewModel bindingViewModel2 = trashFragment.viewModel;
            if (bindingViewModel2 == null) {
                Intrinsics.throwUninitializedProperty("viewModel");
                throw null;
            } else if (j2 == bindingViewModel2.state.progress) {
                FragmentTrashBinding binding;
                // The binding read is guarded, so a failing getter is reported as
                // binding_getter_error and then handled like a missing binding.
                try {
                    binding = trashFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.logError(TrashFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.Companion.getInstance();
                    String simpleName = TrashFragment.class.getSimpleName();
                    Pair fragmentPair = new Pair<>("fragment", simpleName);
                    String message = e.getMessage();
                    String error = message == null ? "unknown" : message;
                    Pair[] pairs = new Pair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new Pair<>("error", error);
                    pairs[2] = new Pair<>("error_type", e.getClass().getSimpleName());
                    pairs[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(pairs));
                    binding = null;
                }
                // The view is checked separately from the binding, and both must be present before
                // the update is attempted.
                boolean viewPresent = trashFragment.getView() != null;
                // Default label sent as lifecycle_state when no state name can be read.
                String lifecycleState = "UNAVAILABLE";
                if (binding != null && viewPresent) {
                    Lifecycle.State state = null;
                    // Reading the view lifecycle owner can throw; the state then stays null, which
                    // is handled the same way as DESTROYED.
                    try {
                        state = trashFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // state stays unknown and the update is skipped
                    }
                    // Any non-null state other than DESTROYED, including INITIALIZED, lets
                    // applyResult run.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        // Errors thrown by applyResult are reported as binding_block_error and not
                        // propagated.
                        try {
                            trashFragment.applyResult(binding);
                        } catch (Exception e) {
                            ErrorLogger.logError(TrashFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.Companion.getInstance();
                            String simpleName = TrashFragment.class.getSimpleName();
                            Pair fragmentPair = new Pair<>("fragment", simpleName);
                            String message = e.getMessage();
                            String error = message == null ? "unknown" : message;
                            Pair[] pairs = new Pair[4];
                            pairs[0] = fragmentPair;
                            pairs[1] = new Pair<>("error", error);
                            pairs[2] = new Pair<>("error_type", e.getClass().getSimpleName());
                            pairs[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(pairs));
                        }
                    } else {
                        FragmentLogger.log(TrashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.Companion.getInstance();
                        String simpleName = TrashFragment.class.getSimpleName();
                        Pair fragmentPair = new Pair<>("fragment", simpleName);
                        // In this branch the binding and the view are both known to be present, so
                        // binding_null is fixed to false and view_null also comes out false.
                        Pair bindingNullPair = new Pair<>("binding_null", "false");
                        Pair viewNullPair = new Pair<>("view_null", String.valueOf(!viewPresent));
                        // With a null state the label stays UNAVAILABLE; otherwise it carries the
                        // state's name, such as DESTROYED.
                        if (state != null) {
                            String name = state.name();
                            if (name != null) {
                                lifecycleState = name;
                            }
                        }
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair<>("lifecycle_state", lifecycleState)));
                    }
                } else {
                    // Reached when the binding is null or the view is absent; the logged message
                    // and the event record which of the two applied.
                    boolean bindingPresent = binding != null;
                    String simpleName = TrashFragment.class.getSimpleName();
                    TagLogger.log(LogMessages.build("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName, "BaseFragment");
                    Analytics analytics = Analytics.Companion.getInstance();
                    String fragmentName = TrashFragment.class.getSimpleName();
                    Pair fragmentPair = new Pair<>("fragment", fragmentName);
                    Pair bindingNullPair = new Pair<>("binding_null", String.valueOf(binding == null));
                    Pair viewNullPair = new Pair<>("view_null", String.valueOf(!viewPresent));
                    // With a view present, the actual lifecycle state name is reported, or
                    // UNAVAILABLE if reading it throws; without a view, the label is NO_VIEW.
                    if (viewPresent) {
                        try {
                            lifecycleState = trashFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                            // state stays unavailable
                        }
                    } else {
                        lifecycleState = "NO_VIEW";
                    }
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair<>("lifecycle_state", lifecycleState)));
                }
            }
        }
    }
}
