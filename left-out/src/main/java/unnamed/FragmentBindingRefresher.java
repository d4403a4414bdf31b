/*
 * Finishes a DuplicatePhotosFragment refresh as a no-argument callback. When type is the
 * search-cleaner value it first cancels the scan job and resets the view model, then it clears
 * inProgress and tries to show the content view. The view update only runs when the binding, the
 * fragment view and a non-destroyed view lifecycle are all present, and each skip is logged and
 * sent to Analytics with the fragment's simple name. LoadingAnimationCoroutine is then launched
 * with the same type on every path, even after a skipped or failed update.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.R$raw;

public final class FragmentBindingRefresher implements mx2 {
    public final DuplicatePhotosFragment fragment;
    public final int type;

    public FragmentBindingRefresher(int type, DuplicatePhotosFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DuplicatePhotosBinding binding;
        boolean viewMissing = true;
        int type = this.type;
        DuplicatePhotosFragment duplicatePhotosFragment = this.fragment;
        // Only the search-cleaner type resets state; any other type goes straight to clearing
        // inProgress, and a null scanJob means there is nothing to cancel.
        if (type == R$raw.search_cleaner) {
            // Stop the running scan and reset the search state before reloading
            Job2 job = duplicatePhotosFragment.scanJob;
            if (job != null) {
                Jobs.cancel(job, null);
            }
            DuplicatePhotosViewModel viewModel = duplicatePhotosFragment.viewModel;
            viewModel.searchMode = false;
            viewModel.resetSelection();
            viewModel.reloadItems();
            viewModel.reloadSignal.update(Boolean.TRUE);
            duplicatePhotosFragment.refreshAfterReset();
        }
        // Cleared on every path, before the view is touched and even if the update below is
        // skipped.
        duplicatePhotosFragment.inProgress = false;
        // A failed read is logged, reported as binding_getter_error with the message (or "unknown"
        // when it is null) and the binding is then treated as null.
        try {
            binding = duplicatePhotosFragment.binding;
        } catch (Exception e) {
            ErrorLogger.logError(DuplicatePhotosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.Companion.getInstance();
            String simpleName = DuplicatePhotosFragment.class.getSimpleName();
            x85 pair = new x85<>("fragment", simpleName);
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            analytics.logEvent("binding_getter_error", MapUtils.mapOf(pair, new x85<>("error", message), new x85<>("error_type", e.getClass().getSimpleName()), new x85<>("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }
        boolean viewPresent = duplicatePhotosFragment.getView() != null;
        // Either missing piece skips the update. Example: a null binding with the view present and
        // state STARTED reports binding_null "true", view_null "false" and lifecycle_state
        // "STARTED".
        if (binding == null || !viewPresent) {
            String fragmentName = DuplicatePhotosFragment.class.getSimpleName();
            WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent), fragmentName, "BaseFragment");
            Analytics analytics = Analytics.Companion.getInstance();
            String simpleName = DuplicatePhotosFragment.class.getSimpleName();
            x85 fragmentEntry = new x85<>("fragment", simpleName);
            x85 bindingEntry = new x85<>("binding_null", String.valueOf(binding == null));
            x85 viewEntry = new x85<>("view_null", String.valueOf(!viewPresent));
            String name = "NO_VIEW";
            // Without a view the state is reported as NO_VIEW; with one, a lookup that throws or
            // returns null leaves UNAVAILABLE.
            if (viewPresent) {
                name = "UNAVAILABLE";
                try {
                    d04.b currentState = duplicatePhotosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    if (currentState != null) {
                        name = currentState.name();
                    }
                } catch (Exception ignored) {
                }
            }
            analytics.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentEntry, bindingEntry, viewEntry, new x85<>("lifecycle_state", name)));
        } else {
            d04.b currentState = null;
            // A lifecycle that cannot be read is treated the same as a destroyed one.
            try {
                currentState = duplicatePhotosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            if (currentState == null || currentState == d04.b.DESTROYED) {
                DebugLogger.logDebug(DuplicatePhotosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analytics = Analytics.Companion.getInstance();
                String simpleName = DuplicatePhotosFragment.class.getSimpleName();
                x85 fragmentEntry = new x85<>("fragment", simpleName);
                x85 bindingEntry = new x85<>("binding_null", "false");
                // This branch is only reached with the view present, so view_null is always
                // reported as "false" here.
                if (viewPresent) {
                    viewMissing = false;
                }
                analytics.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentEntry, bindingEntry, new x85<>("view_null", String.valueOf(viewMissing)), new x85<>("lifecycle_state", currentState != null ? currentState.name() : "UNAVAILABLE")));
            } else {
                // Shows the content (0 is View.VISIBLE) and hides the loader and status views (8
                // is View.GONE); a failure is reported as binding_block_error but does not stop
                // the launch below.
                try {
                    binding.contentView.setVisibility(0);
                    binding.loaderLayout.root.setVisibility(8);
                    binding.statusView.setVisibility(8);
                } catch (Exception e) {
                    ErrorLogger.logError(DuplicatePhotosFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics analytics = Analytics.Companion.getInstance();
                    String simpleName = DuplicatePhotosFragment.class.getSimpleName();
                    x85 fragmentEntry = new x85<>("fragment", simpleName);
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    analytics.logEvent("binding_block_error", MapUtils.mapOf(fragmentEntry, new x85<>("error", message), new x85<>("error_type", e.getClass().getSimpleName()), new x85<>("stackTrace", Log.getStackTraceString(e))));
                }
            }
        }
        // Runs whether or not the views were updated; if preparing or launching throws, a
        // lifecycle_error event with the message, or "Unknown error", is sent and onTaskFailed is
        // called instead.
        try {
            duplicatePhotosFragment.prepareTask();
            duplicatePhotosFragment.launchTask(new LoadingAnimationCoroutine(duplicatePhotosFragment, type, null));
        } catch (Exception e) {
            Analytics analytics = Analytics.Companion.getInstance();
            String simpleName = DuplicatePhotosFragment.class.getSimpleName();
            x85 fragmentEntry = new x85<>("fragment", simpleName);
            String message = e.getMessage();
            if (message == null) {
                message = "Unknown error";
            }
            analytics.logEvent("lifecycle_error", MapUtils.mapOf(fragmentEntry, new x85<>("reason", message)));
            duplicatePhotosFragment.onTaskFailed();
        }
        return xl7.a;
    }
}
