/*
 * First, when requested, cancels the fragment's running job and publishes the result groups
 * gathered so far. Then, if the view is still live, shows the progress view and starts an
 * animation coroutine for the given index. The publish step marks the view model inactive, reads
 * resultGroups under its lock, and sets the groups, their count and a true progress flag before
 * the adapter is rebuilt. The view step uses the same binding, view and lifecycle gate as the
 * other fragments. It reports binding_getter_error, binding_block_error, lifecycle_error or
 * binding_update_skipped instead of letting errors from that step escape.
 */
package unnamed;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewModelLoadTask implements Function0 {
    /**
     * cancelSearch decides whether the cancel-and-publish step runs before the view update. index
     * is only passed on to the animation coroutine.
     */
    public final boolean cancelSearch;
    public final DuplicatesContactsFragment fragment;
    public final int index;

    public ViewModelLoadTask(boolean cancelSearch, DuplicatesContactsFragment fragment, int index) {
        this.cancelSearch = cancelSearch;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        boolean cancelSearch = this.cancelSearch;
        DuplicatesContactsFragment duplicatesContactsFragment = this.fragment;
        int index = this.index;
        if (cancelSearch) {
            LoadJob viewScope = duplicatesContactsFragment.viewScope;
            // When viewScope is null only the cancellation is skipped; the publish step below
            // still runs.
            if (viewScope != null) {
                Jobs.cancel(viewScope, null);
            }
            ContactsViewModel contactsViewModel = duplicatesContactsFragment.viewModel;
            contactsViewModel.active = false;
            ArrayList groups;
            // resultGroups is read while holding contactsViewModel.lock. The list returned by
            // CollectionUtils.copy is what gets published and counted below.
            synchronized (contactsViewModel.lock) {
                groups = CollectionUtils.copy(contactsViewModel.resultGroups);
            }
            contactsViewModel.groupsState.setValue(groups);
            // mergedCount follows the list just published. For example, three groups set
            // mergedCount to 3.
            contactsViewModel.mergedCount = groups.size();
            contactsViewModel.progressState.setValue(Boolean.TRUE);
            // createAdapter runs last in this step, after the groups, the count and the progress
            // flag are all set.
            duplicatesContactsFragment.createAdapter();
        }
        DuplicatesBinding binding;
        try {
            // If reading the binding fails, the error is reported and the binding becomes null,
            // which sends the view update to the skipped branch.
            binding = duplicatesContactsFragment.binding;
        } catch (Exception exception) {
            ErrorLogger.log(DuplicatesContactsFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
            Analytics analytics = Analytics.holder.get();
            String fragmentName = DuplicatesContactsFragment.class.getSimpleName();
            KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
            String message = exception.getMessage();
            String error = message == null ? "unknown" : message;
            KeyValuePair[] pairs = new KeyValuePair[4];
            pairs[0] = fragmentPair;
            pairs[1] = new KeyValuePair<>("error", error);
            String errorType = exception.getClass().getSimpleName();
            pairs[2] = new KeyValuePair<>("error_type", errorType);
            String stackTrace = Log.getStackTraceString(exception);
            pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
            analytics.log("binding_getter_error", MapUtils.toMap(pairs));
            binding = null;
        }
        boolean viewPresent;
        if (duplicatesContactsFragment.getView() != null) {
            viewPresent = true;
        } else {
            viewPresent = false;
        }
        if (binding != null && viewPresent) {
            Lifecycle.State state = null;
            try {
                state = duplicatesContactsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception exception) {
                // state stays null and is reported as unavailable
            }
            // The view is updated only when the lifecycle can be read and is not DESTROYED. A null
            // state from a failed lookup is skipped the same way as DESTROYED.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // mergeInProgress is cleared, the progress view is shown (0 is View.VISIBLE)
                    // and the empty-state root is hidden (8 is View.GONE), all before the
                    // coroutine starts.
                    duplicatesContactsFragment.mergeInProgress = false;
                    binding.progressView.setVisibility(0);
                    binding.emptyState.root.setVisibility(8);
                    try {
                        duplicatesContactsFragment.getSafeContext();
                        // The coroutine starts in the view lifecycle's scope and receives a weak
                        // reference to the fragment, the fragment itself and the index.
                        WeakReference weakReference = new WeakReference<>(duplicatesContactsFragment);
                        LifecycleOwner viewLifecycleOwner = duplicatesContactsFragment.getViewLifecycleOwner();
                        BuildersKt.launch(LifecycleScopes.of(viewLifecycleOwner), null, null, new DuplicatesContactsFragment.ShowAnimationCoroutine(weakReference, duplicatesContactsFragment, index, null), 3);
                    } catch (Exception exception) {
                        // A failure to start the coroutine is reported as lifecycle_error, with a
                        // null message sent as "Unknown error", and then routeReturnFlow runs.
                        // This inner catch keeps such failures out of binding_block_error.
                        Analytics analytics = Analytics.holder.get();
                        String fragmentName = DuplicatesContactsFragment.class.getSimpleName();
                        KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                        String message = exception.getMessage();
                        String reason = message == null ? "Unknown error" : message;
                        analytics.log("lifecycle_error", MapUtils.toMap(fragmentPair, new KeyValuePair<>("reason", reason)));
                        duplicatesContactsFragment.routeReturnFlow();
                    }
                } catch (Exception exception) {
                    // Catches errors from the visibility updates or from the inner error handling
                    // and reports them with the usual four fields.
                    ErrorLogger.log(DuplicatesContactsFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = DuplicatesContactsFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                    String message = exception.getMessage();
                    String error = message == null ? "unknown" : message;
                    KeyValuePair[] pairs = new KeyValuePair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new KeyValuePair<>("error", error);
                    String errorType = exception.getClass().getSimpleName();
                    pairs[2] = new KeyValuePair<>("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(exception);
                    pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                    analytics.log("binding_block_error", MapUtils.toMap(pairs));
                }
            } else {
                // Reached with a binding and a view but a null or DESTROYED state, so binding_null
                // is fixed to "false" and view_null comes out as "false".
                DebugLogger.log(DuplicatesContactsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analytics = Analytics.holder.get();
                String fragmentName = DuplicatesContactsFragment.class.getSimpleName();
                KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", "false");
                String viewNull = String.valueOf(!viewPresent);
                KeyValuePair viewNullPair = new KeyValuePair<>("view_null", viewNull);
                String stateName;
                if (state == null || (stateName = state.name()) == null) {
                    stateName = "UNAVAILABLE";
                }
                analytics.log("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", stateName)));
            }
        } else {
            // Missing binding or view. For example, no view gives view_null=true with
            // lifecycle_state=NO_VIEW, while a view whose lifecycle lookup fails gives
            // UNAVAILABLE.
            boolean bindingPresent = binding != null;
            String tag = DuplicatesContactsFragment.class.getSimpleName();
            WarningLogger.log(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), tag, "BaseFragment");
            Analytics analytics = Analytics.holder.get();
            String fragmentName = DuplicatesContactsFragment.class.getSimpleName();
            KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
            String bindingNull = String.valueOf(binding == null);
            KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", bindingNull);
            String viewNull = String.valueOf(!viewPresent);
            KeyValuePair viewNullPair = new KeyValuePair<>("view_null", viewNull);
            String stateName;
            if (viewPresent) {
                stateName = "UNAVAILABLE";
                try {
                    stateName = duplicatesContactsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception exception) {
                    // keep "UNAVAILABLE"
                }
            } else {
                stateName = "NO_VIEW";
            }
            analytics.log("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", stateName)));
        }
        // Unit is returned for every gated outcome. The cancel-and-publish step above has no try
        // block, so its exceptions reach the caller.
        return Unit.INSTANCE;
    }
}
