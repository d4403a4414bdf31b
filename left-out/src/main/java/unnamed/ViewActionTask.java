/*
 * Packs nine screen actions into one Supplier. kind selects the branch, and target is cast to that
 * branch's screen type. Every branch except kind 7 returns UnitValue.INSTANCE. Branches that need
 * a view model check the lateinit field first and throw through LateinitChecks while it is still
 * null, so the task must run after the screen has assigned it.
 */
package unnamed;

import com.zenbevex.superapp.presentation.customView.password.PasswordScreenView;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * UI action callback; {@link #kind} selects which action runs on {@link #target}.
 */
public final class ViewActionTask implements Supplier {
  public final int kind;

  public final Object target;

  public ViewActionTask(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke() {
    Object targetValue = this.target;
    switch (this.kind) {
      case 0:
        AppsManagerViewModel viewModel = ((AppsManagerFragment) targetValue).viewModel;
        if (viewModel == null) {
          LateinitChecks.throwUninitialized("viewModel");
          // throw null keeps the branch from falling through should throwUninitialized ever
          // return.
          throw null;
        }
        EventPayload payload = new EventPayload();
        // Posts a new ViewEvent wrapping a fresh, empty EventPayload to the view model's event
        // stream.
        viewModel.viewEvents.post(new ViewEvent(payload, true));

        return UnitValue.INSTANCE;
      case 1:
        StorageScanViewModel storageScanViewModel = ((BigFilesFragment) targetValue).viewModel;
        if (storageScanViewModel == null) {
          LateinitChecks.throwUninitialized("viewModel");
          throw null;
        }
        storageScanViewModel.updateCounters();
        return UnitValue.INSTANCE;
      case 2:
        DangerousAppsFragment dapps = (DangerousAppsFragment) targetValue;
        Analytics analytics = Analytics.holder.get();
        DangerousAppsViewModel dappsViewModel = dapps.viewModel;
        if (dappsViewModel == null) {
          LateinitChecks.throwUninitialized("viewModel");
          throw null;
        }
        DangerCategory category = dappsViewModel.selectedCategory;
        // The selected category may be null. String.valueOf then records the text "null" instead
        // of failing. The event is logged before navigating back.
        analytics.track("dapps_category_btn_next", Collections.singletonMap("category", String.valueOf(category != null ? category.displayName : null)));
        dapps.onNavigateBack();
        return UnitValue.INSTANCE;
      case 3:
        WeakReference hActivity = ((WeakReference) targetValue);
        // The weak reference may already be cleared. In that case the branch starts nothing and
        // still returns Unit.
        BaseFragment hostFragment = (AnalysisHostFragment) hActivity.get();
        if (hostFragment != null) {
          // A new starter for the big-files function is built with the host's main activity and
          // the key "bigfiles", and is started at once.
          new FunctionStarter(FunctionConfig.BIG_FILES, hostFragment.getMainActivity(), "bigfiles", false, null, 120).start();
        }

        return UnitValue.INSTANCE;
      case 4:
        JunkFragment junkfragment = ((JunkFragment) targetValue);
        junkfragment.startJunkAnalysis();
        return UnitValue.INSTANCE;
      case 5:
        MemoryAnalysisFragment memoryAnalysisFragment = ((MemoryAnalysisFragment) targetValue);
        MemoryAnalysisAdapter memoryAnalysisAdapter;
        memoryAnalysisAdapter = memoryAnalysisFragment.adapter;
        // The adapter may not exist yet. The progress view is hidden either way.
        if (memoryAnalysisAdapter != null) {
          memoryAnalysisAdapter.setEnabled(false);
        }

        memoryAnalysisFragment.setProgressVisible(false);
        return UnitValue.INSTANCE;
      case 6:
        PasswordScreenView passwordScreenView2 = (PasswordScreenView) targetValue;
        passwordScreenView2.binding.controller.reset();
        return UnitValue.INSTANCE;
      case 7:
        // The only branch whose result is not Unit: it returns whatever ServiceProvider.W gives
        // for the registry.
        return ServiceProvider.W((ServicesRegistry) targetValue);
      default:
        SetupViewModel setupViewModel = ((SetupFragment) targetValue).viewModel;
        if (setupViewModel == null) {
          LateinitChecks.throwUninitialized("viewModel");
          throw null;
        }
        // The reset goes through a static method on AppsManagerViewModel, given the setup view
        // model.
        AppsManagerViewModel.resetState(setupViewModel);
        return UnitValue.INSTANCE;
    }
  }
}
