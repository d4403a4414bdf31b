package unnamed;

import android.util.Log;
import android.view.View;

import com.zenbevex.superapp.R;

import java.util.ArrayList;

/**
 * Runs when the memory analysis action dialog closes: resets the analysis for the search cleaner
 * action, shows the progress view and starts loading again.
 */
public final class FragmentBindingTask implements Supplier {
  public final int kind;

  public final MemoryAnalysisFragment fragment;

  public FragmentBindingTask(final int kind, final MemoryAnalysisFragment fragment) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    // Only the search cleaner action resets and reloads the analysis; every other kind goes
    // straight to the dialog and view handling below.
    if (kind == R.raw.search_cleaner) {
      // The running animation is cancelled before the view model is reset, so it cannot keep
      // drawing over the cleared state.
      CancellableJob job = fragment.animationJob;
      if (job != null) {
        JobUtils.cancel(job, null);
      }

      MemoryAnalysisViewModel viewModel = fragment.viewModel;
      if (viewModel == null) {
        // A viewModel that was never assigned throws here rather than resetting nothing.
        LateinitChecks.throwUninitialized("viewModel");
        throw null;
      }
      viewModel.loading = false;
      ArrayList snapshot;
      // The copy is taken under the view model's lock, so writers that hold the same lock cannot
      // change items while it is copied.
      synchronized (viewModel.lock) {
        snapshot = CollectionUtils.copyToList(viewModel.items);
      }

      viewModel.itemsLive.setValue(snapshot);
      viewModel.refresh();
      viewModel.loadingLive.setValue(true);
      // The fragment is reset only after the view model has been refreshed and marked as loading.
      fragment.resetAnalysisState();
    }

    // This flag is cleared for every kind, not only for the search cleaner.
    fragment.isActionDialogShown = false;
    FragmentMemoryBinding binding = null;
    // If the binding getter throws, the error is reported and binding stays null, which leads to
    // the skipped branch below.
    try {
      binding = fragment.binding;
    } catch (Exception error) {
      ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", error);
      Analytics.holder.get().track("binding_getter_error", MapUtils.mapOf(
        new KeyValuePair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
        new KeyValuePair<>("error", error.getMessage() != null ? error.getMessage() : "unknown"),
        new KeyValuePair<>("error_type", error.getClass().getSimpleName()),
        new KeyValuePair<>("stackTrace", Log.getStackTraceString(error))
      ));
    }

    boolean isViewAvailable = fragment.getView() != null;
    if (binding == null || !isViewAvailable) {
      boolean hasBinding = binding != null;
      String simpleName = MemoryAnalysisFragment.class.getSimpleName();
      WarningLogger.log(
        LogFormatter.join("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, isViewAvailable),
        simpleName,
        "BaseFragment"
      );
      Analytics analytics = Analytics.holder.get();
      KeyValuePair[] pairs = new KeyValuePair[4];
      pairs[0] = new KeyValuePair<>("fragment", MemoryAnalysisFragment.class.getSimpleName());
      pairs[1] = new KeyValuePair<>("binding_null", String.valueOf(binding == null));
      pairs[2] = new KeyValuePair<>("view_null", String.valueOf(!isViewAvailable));
      String lifecycleState;
      // With a view present, the lifecycle state falls back to "UNAVAILABLE"; without a view it is
      // reported as "NO_VIEW".
      if (isViewAvailable) {
        lifecycleState = "UNAVAILABLE";
        try {
          lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
        } catch (Exception ignored) {
          // The state stays "UNAVAILABLE" when the view lifecycle cannot be read.
        }
      } else {
        lifecycleState = "NO_VIEW";
      }
      pairs[3] = new KeyValuePair<>("lifecycle_state", lifecycleState);
      analytics.track("binding_update_skipped", MapUtils.mapOf(pairs));
    } else {
      ViewLifecycle.State currentState = null;
      try {
        currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
      } catch (Exception ignored) {
        // A missing view lifecycle is handled like a destroyed one.
      }
      // The progress view is touched only while the view lifecycle is readable and not DESTROYED.
      if (currentState == null || currentState == ViewLifecycle.State.DESTROYED) {
        DebugLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
        Analytics.holder.get().track("binding_update_skipped", MapUtils.mapOf(
          new KeyValuePair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
          new KeyValuePair<>("binding_null", "false"),
          new KeyValuePair<>("view_null", String.valueOf(!isViewAvailable)),
          new KeyValuePair<>("lifecycle_state", currentState != null ? currentState.name() : "UNAVAILABLE")
        ));
      } else {
        try {
          binding.progress.setVisibility(View.VISIBLE);
        } catch (Exception error) {
          ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", error);
          Analytics.holder.get().track("binding_block_error", MapUtils.mapOf(
            new KeyValuePair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
            new KeyValuePair<>("error", error.getMessage() != null ? error.getMessage() : "unknown"),
            new KeyValuePair<>("error_type", error.getClass().getSimpleName()),
            new KeyValuePair<>("stackTrace", Log.getStackTraceString(error))
          ));
        }
      }
    }

    try {
      // This runs even when the binding update above was skipped. Without a view,
      // getViewLifecycleOwner throws, and control goes to the catch block below.
      fragment.getSafeContext();
      LifecycleScope scope = LifecycleScopes.forOwner(fragment.getViewLifecycleOwner());
      CoroutineLauncher.launch(scope, null, null, new MemoryAnalysisLoadingCoroutine(fragment, null), 3);

      // The task is marked completed only after the loading coroutine has been launched.
      AppPreferenceKey.INSTANCE.markTaskCompleted(
        fragment.getSafeContext(),
        AppPreferenceKey.MEMORY_ANALYSIS_TASK_TODAY_COMPLETED
      );
    } catch (Exception error) {
      Analytics.holder.get()
        .track(
          "lifecycle_error",
          MapUtils.mapOf(
            new KeyValuePair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
            new KeyValuePair<>("reason", error.getMessage() != null ? error.getMessage() : "Unknown error")
          )
        );
      MemoryAnalysisViewModel viewModel = fragment.viewModel;
      if (viewModel == null) {
        LateinitChecks.throwUninitialized("viewModel");
        throw null;
      }
      // A viewModel that was never assigned throws from inside this catch block, so the error is
      // not reported to it.
      AppsManagerViewModel.reportError(viewModel);
    }

    return UnitValue.INSTANCE;
  }
}
