/*
 * Handles one callback for a memory analysis screen in three stages. The first is an optional
 * reset chosen by kind. The second is a guarded attempt to show the progress container. The third
 * waits for loading to finish and then marks the day's memory analysis task done. The binding
 * stage catches and reports its own exceptions through Analytics, so a failure there never stops
 * the last stage. A failure in the last stage is logged and makes the view model navigate back.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zenbevex.superapp.R;

import com.zenbevex.superapp.databinding.FragmentMemoryAnalysisBinding;
import com.zenbevex.superapp.presentation.fragments.memory.MemoryAnalysisFragment;

import java.util.ArrayList;

import androidx.lifecycle.Lifecycle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Runs when the memory analysis action dialog closes: resets the analysis for the search cleaner
 * action, shows the progress view and starts loading again.
 */
public final class FragmentBindingTask implements Function0<Unit> {
  public final int kind;

  public final MemoryAnalysisFragment fragment;

  public FragmentBindingTask(final int kind, final MemoryAnalysisFragment fragment) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public Unit invoke() {
    // kind is compared with a raw resource id. Only a caller passing R.raw.search_cleaner gets the
    // reset; any other value goes straight to clearing the dialog flag.
    if (kind == R.raw.search_cleaner) {
      CoroutineScope job = fragment.getAnimationJob();
      if (job != null) {
        // Cancels any running animation coroutine before the data is reset.
        CoroutineScopeKt.cancel(job, null);
      }

      MemoryAnalysisViewModel viewModel = fragment.viewModel;
      viewModel.setFillingDataset(false);
      ArrayList snapshot;
      // The copy is taken while holding the dataset lock, and the copy, not the live list, is what
      // gets published below.
      synchronized (viewModel.getDatasetLock()) {
        snapshot = new ArrayList<>(viewModel.getSections());
      }

      viewModel.getSectionsData().setValue(snapshot);
      viewModel.refreshSummary();
      viewModel.isLoading().setValue(true);
      fragment.resetAnalysisState();
    }

    // Cleared before the binding checks, so the flag is reset even when the view update is
    // skipped.
    fragment.setActionDialogShown(false);
    FragmentMemoryAnalysisBinding binding = null;
    try {
      // A getter failure is logged and leaves binding null, which leads into the skipped branch
      // below.
      binding = fragment.getBinding();
    } catch (Exception error) {
      Log.e("BaseFragment", "withBinding getter failed in " + MemoryAnalysisFragment.class.getSimpleName(), error);
      Analytics.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
        new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
        new Pair<>("error", error.getMessage() != null ? error.getMessage() : "unknown"),
        new Pair<>("error_type", error.getClass().getSimpleName()),
        new Pair<>("stackTrace", Log.getStackTraceString(error))
      ));
    }

    boolean isViewAvailable = fragment.getView() != null;
    // Skips the update when either the binding or the view is missing. For example, a binding with
    // a null view logs binding=true, viewPresent=false.
    if (binding == null || !isViewAvailable) {
      boolean hasBinding = binding != null;
      String simpleName = MemoryAnalysisFragment.class.getSimpleName();
      Log.w("BaseFragment", "withBinding skipped (binding=" + hasBinding + ", viewPresent=" + isViewAvailable + ") in " + simpleName);
      Analytics analytics = Analytics.getInstance();
      Pair[] pairs = new Pair[4];
      pairs[0] = new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName());
      pairs[1] = new Pair<>("binding_null", String.valueOf(binding == null));
      pairs[2] = new Pair<>("view_null", String.valueOf(!isViewAvailable));
      String lifecycleState;
      // The lifecycle is read only when a view exists. Without a view the state is recorded as
      // NO_VIEW.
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
      pairs[3] = new Pair<>("lifecycle_state", lifecycleState);
      analytics.logEvent("binding_update_skipped", MapsKt.mapOf(pairs));
    } else {
      Lifecycle.State currentState = null;
      try {
        currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
      } catch (Exception ignored) {
        // A missing view lifecycle is handled like a destroyed one.
      }
      // Null here means the view lifecycle could not be read. Both null and DESTROYED skip the
      // update, and the state is logged as UNAVAILABLE or DESTROYED.
      if (currentState == null || currentState == Lifecycle.State.DESTROYED) {
        Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + MemoryAnalysisFragment.class.getSimpleName());
        Analytics.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
          new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
          new Pair<>("binding_null", "false"),
          new Pair<>("view_null", String.valueOf(!isViewAvailable)),
          new Pair<>("lifecycle_state", currentState != null ? currentState.name() : "UNAVAILABLE")
        ));
      } else {
        try {
          // The only view change in this callback. An exception here is logged as
          // binding_block_error and does not stop the steps below.
          binding.progressContainer.setVisibility(View.VISIBLE);
        } catch (Exception error) {
          Log.e("BaseFragment", "withBinding ERROR in " + MemoryAnalysisFragment.class.getSimpleName(), error);
          Analytics.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
            new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
            new Pair<>("error", error.getMessage() != null ? error.getMessage() : "unknown"),
            new Pair<>("error_type", error.getClass().getSimpleName()),
            new Pair<>("stackTrace", Log.getStackTraceString(error))
          ));
        }
      }
    }

    // Runs whatever the binding stage did above.
    try {
      // The results of these two calls are discarded. If either call throws, control goes to the
      // catch, so loading is neither awaited nor marked complete.
      fragment.getSafeContext();
      fragment.getViewLifecycleOwner();
      MemoryAnalysisLoadingCoroutineKt.awaitLoadingCompletion(fragment);

      // Reached only after awaitLoadingCompletion returns without throwing.
      AppPreferenceKey.markTaskCompleted(
        fragment.getSafeContext(),
        AppPreferenceKey.MEMORY_ANALYSIS_TASK_TODAY_COMPLETED
      );
    } catch (Exception error) {
      // A null exception message is recorded as "Unknown error".
      Analytics.getInstance()
        .logEvent(
          "lifecycle_error",
          MapsKt.mapOf(
            new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
            new Pair<>("reason", error.getMessage() != null ? error.getMessage() : "Unknown error")
          )
        );
      MemoryAnalysisViewModel viewModel = fragment.viewModel;
      // A viewModel that was never assigned throws from inside this catch block. Otherwise the
      // screen is left.
      viewModel.navigateBack();
    }

    return Unit.INSTANCE;
  }
}
