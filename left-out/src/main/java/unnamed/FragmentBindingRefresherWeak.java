/*
 * Finishes a DuplicateVideosFragment refresh as a no-argument callback, following the same steps
 * as the photo version with the skip branches in the opposite order. The search-cleaner type first
 * cancels the scan job and resets the view model, then inProgress is cleared. The content view is
 * shown only when the binding, the view and a non-destroyed view lifecycle are all present, and
 * each skip or error is sent to Analytics. Finally VideoScanCoroutine is launched with a
 * WeakReference to the fragment, the fragment and the type, whatever happened to the view update.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.R$raw;

import java.lang.ref.WeakReference;

public final class FragmentBindingRefresherWeak implements mx2 {
    public final DuplicateVideosFragment fragment;
    public final int type;

    public FragmentBindingRefresherWeak(int type, DuplicateVideosFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DuplicateVideosBinding binding;
        int type = this.type;
        DuplicateVideosFragment duplicateVideosFragment = this.fragment;
        boolean viewMissing = true;
        // Only this type cancels the running scan and resets the selection, items and reload
        // signal; other types skip straight to clearing inProgress.
        if (type == R$raw.search_cleaner) {
            // Stop the running scan and reset the search state before reloading
            Job2 job = duplicateVideosFragment.scanJob;
            if (job != null) {
                Jobs.cancel(job, null);
            }
            DuplicateVideosViewModel viewModel = duplicateVideosFragment.viewModel;
            viewModel.searchMode = false;
            viewModel.resetSelection();
            viewModel.reloadItems();
            viewModel.reloadSignal.update(Boolean.TRUE);
            duplicateVideosFragment.refreshAfterReset();
        }
        // Reset on every path, before any view work and regardless of whether that work is
        // skipped.
        duplicateVideosFragment.inProgress = false;
        // On failure the error is logged with its message (or "unknown") and type, and the binding
        // is treated as null so the skip branch runs.
        try {
            binding = duplicateVideosFragment.binding;
        } catch (Exception e) {
            ErrorLogger.logError(DuplicateVideosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.Companion.getInstance();
            String simpleName = DuplicateVideosFragment.class.getSimpleName();
            x85 pair = new x85<>("fragment", simpleName);
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            analytics.logEvent("binding_getter_error", MapUtils.mapOf(pair, new x85<>("error", message), new x85<>("error_type", e.getClass().getSimpleName()), new x85<>("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }
        boolean visible = duplicateVideosFragment.getView() != null;
        // The update needs both a binding and a view; the else branch below reports which one was
        // missing.
        if (binding != null && visible) {
            d04.b lifecycleState = null;
            // getViewLifecycleOwner throws when no view lifecycle exists; that case leaves the
            // state null and is treated as destroyed.
            try {
                lifecycleState = duplicateVideosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            // Example: binding and view present but state DESTROYED reports binding_null "false",
            // view_null "false", lifecycle_state "DESTROYED".
            if (lifecycleState == null || lifecycleState == d04.b.DESTROYED) {
                DebugLogger.logDebug(DuplicateVideosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics analytics = Analytics.Companion.getInstance();
                String simpleName = DuplicateVideosFragment.class.getSimpleName();
                x85 fragmentEntry = new x85<>("fragment", simpleName);
                x85 bindingEntry = new x85<>("binding_null", "false");
                // Always true in this branch, so view_null is reported as "false".
                if (visible) {
                    viewMissing = false;
                }
                analytics.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentEntry, bindingEntry, new x85<>("view_null", String.valueOf(viewMissing)), new x85<>("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")));
            } else {
                try {
                    // Makes the content visible (0) and hides the loader and status views (8); an
                    // exception is reported as binding_block_error and the launch still follows.
                    binding.contentView.setVisibility(0);
                    binding.loaderLayout.root.setVisibility(8);
                    binding.statusView.setVisibility(8);
                } catch (Exception e) {
                    ErrorLogger.logError(DuplicateVideosFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics analytics = Analytics.Companion.getInstance();
                    String simpleName = DuplicateVideosFragment.class.getSimpleName();
                    x85 fragmentEntry = new x85<>("fragment", simpleName);
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    analytics.logEvent("binding_block_error", MapUtils.mapOf(fragmentEntry, new x85<>("error", message), new x85<>("error_type", e.getClass().getSimpleName()), new x85<>("stackTrace", Log.getStackTraceString(e))));
                }
            }
        } else {
            String fragmentName = DuplicateVideosFragment.class.getSimpleName();
            WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, visible), fragmentName, "BaseFragment");
            Analytics analytics = Analytics.Companion.getInstance();
            String simpleName = DuplicateVideosFragment.class.getSimpleName();
            x85 fragmentEntry = new x85<>("fragment", simpleName);
            x85 bindingEntry = new x85<>("binding_null", String.valueOf(binding == null));
            x85 viewEntry = new x85<>("view_null", String.valueOf(!visible));
            // NO_VIEW when the view is absent; with a view present, UNAVAILABLE stays unless the
            // lifecycle state can be read.
            String name = "NO_VIEW";
            if (visible) {
                name = "UNAVAILABLE";
                try {
                    d04.b currentState = duplicateVideosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    if (currentState != null) {
                        name = currentState.name();
                    }
                } catch (Exception ignored) {
                }
            }
            analytics.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentEntry, bindingEntry, viewEntry, new x85<>("lifecycle_state", name)));
        }
        // Runs after every branch above; a failure in prepareTask or launchTask sends
        // lifecycle_error with the message, or "Unknown error", and calls onTaskFailed.
        try {
            duplicateVideosFragment.prepareTask();
            // The coroutine receives both this WeakReference and the fragment itself.
            WeakReference weakReference = new WeakReference<>(duplicateVideosFragment);
            duplicateVideosFragment.launchTask(new VideoScanCoroutine(weakReference, duplicateVideosFragment, type, null));
        } catch (Exception e) {
            Analytics analytics = Analytics.Companion.getInstance();
            String simpleName = DuplicateVideosFragment.class.getSimpleName();
            x85 fragmentEntry = new x85<>("fragment", simpleName);
            String message = e.getMessage();
            if (message == null) {
                message = "Unknown error";
            }
            analytics.logEvent("lifecycle_error", MapUtils.mapOf(fragmentEntry, new x85<>("reason", message)));
            duplicateVideosFragment.onTaskFailed();
        }
        return xl7.a;
    }
}
