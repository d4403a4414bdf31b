/*
 * Runs one of several fixed actions on a target object, picked by a case number given at
 * construction, and returns that action's result. Cases 0 and 4 and the default case return what a
 * method on the target returns; the rest act on a screen fragment and return UnitValue.INSTANCE.
 * Cases 1 and 3 handle a back press on two scanning screens, stepping back through pages or
 * history levels. Each of their view updates reads the binding, needs a view and a view lifecycle
 * other than DESTROYED, runs the update, and reports any failure or skip to Analytics.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.app.App;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a case number and its target; invoke can run many times, and each call rereads the
 * target's current fields, so the result depends on the fragment's state at that moment.
 */
public final class MultiCaseFunction implements Supplier {
    /**
     * Chooses the branch in invoke; values 0 to 6 have their own cases, and any other value falls
     * to the default case.
     */
    public final int caseId;
    /**
     * The object the chosen case casts and acts on; its runtime type must match that case, or the
     * cast throws ClassCastException.
     */
    public final Object target;

    /**
     * The target comes first and the case number second, the reverse of the field order.
     */
    public MultiCaseFunction(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.target;
        // Both locals are shared by cases 1 and 3: DESTROYED is the lifecycle state that blocks
        // view updates, and ON_BACK_PRESSED is the reason passed when a result or dialog is
        // closed.
        ViewLifecycle.LifecycleState state = ViewLifecycle.LifecycleState.DESTROYED;
        CleanExitReason cleanExitReason = CleanExitReason.ON_BACK_PRESSED;
        switch (i) {
            case 0:
                // Case 0 returns whatever this static call returns for the target, with no other
                // effect.
                return AndroidAdQualityVersionDataSource.c((AndroidAdQualityVersionDataSource) obj);
            // Back press on the big-files screen: an open result is closed first; otherwise the
            // scan view model's current page decides the step back.
            case 1: {
                BigFilesFragment bigFilesFragment = (BigFilesFragment) obj;
                // With showingResult set, only exitWithReason runs, and the page logic below is
                // skipped.
                if (bigFilesFragment.showingResult) {
                    bigFilesFragment.exitWithReason(cleanExitReason);
                } else {
                    StorageScanViewModel storageScanViewModel = bigFilesFragment.viewModel;
                    // A missing viewModel ends the call here; throw null follows
                    // throwUninitialized so the compiler treats the branch as ending, and if that
                    // call ever returned, throw null would raise a NullPointerException.
                    if (storageScanViewModel == null) {
                        PropertyChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    int i2 = storageScanViewModel.currentPage;
                    // Page 1 goes to the preview and returns at once; page 2 returns to the intro;
                    // any other page does nothing.
                    if (i2 == 1) {
                        bigFilesFragment.showPreview();
                        return UnitValue.INSTANCE;
                    } else if (i2 == 2) {
                        BigFilesFragment bigFilesFragment2 = (BigFilesFragment) obj;
                        FragmentMainBinding binding;
                        // The binding read is wrapped so a failing read cannot abort the back
                        // press: it is logged, reported as binding_getter_error, and treated as
                        // null, which leads to the skip branch below.
                        try {
                            binding = bigFilesFragment2.binding;
                        } catch (Exception e2) {
                            ErrorLogger.logError(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e2);
                            Analytics.Companion.get().track("binding_getter_error", MapUtils.toMap(new ValuePair("fragment", BigFilesFragment.class.getSimpleName()), new ValuePair("error", e2.getMessage() != null ? e2.getMessage() : "unknown"), new ValuePair("error_type", e2.getClass().getSimpleName()), new ValuePair("stackTrace", Log.getStackTraceString(e2))));
                            binding = null;
                        }
                        // The update needs both a binding and an attached view; if either is
                        // missing, the warning branch runs and reports which one was absent.
                        boolean viewPresent = bigFilesFragment2.getView() != null;
                        if (binding != null && viewPresent) {
                            ViewLifecycle.LifecycleState currentState = null;
                            // Any exception while reading the view lifecycle leaves currentState
                            // null, which is handled like DESTROYED and skips the update.
                            try {
                                currentState = bigFilesFragment2.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception unused) {
                            }
                            // Only a known state other than DESTROYED allows the update; for
                            // example a RESUMED view hides the list, while a null state is
                            // reported with lifecycle_state UNAVAILABLE.
                            if (currentState != null && currentState != state) {
                                try {
                                    // 8 is View.GONE, so the list is hidden; an exception here is
                                    // logged and reported as binding_block_error, and the back
                                    // press still continues.
                                    binding.itemList.setVisibility(8);
                                } catch (Exception e) {
                                    ErrorLogger.logError(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                    Analytics.Companion.get().track("binding_block_error", MapUtils.toMap(new ValuePair("fragment", BigFilesFragment.class.getSimpleName()), new ValuePair("error", e.getMessage() != null ? e.getMessage() : "unknown"), new ValuePair("error_type", e.getClass().getSimpleName()), new ValuePair("stackTrace", Log.getStackTraceString(e))));
                                }
                            } else {
                                // Reached when the state is DESTROYED or could not be read; only a
                                // debug log and a binding_update_skipped event result, and the
                                // list keeps its visibility.
                                DebugLogger.logDebug(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                Analytics analytics = Analytics.Companion.get();
                                // binding_null is fixed to "false" because this branch is only
                                // reached with a non-null binding.
                                analytics.track("binding_update_skipped", MapUtils.toMap(new ValuePair("fragment", BigFilesFragment.class.getSimpleName()), new ValuePair("binding_null", "false"), new ValuePair("view_null", String.valueOf(!viewPresent)), new ValuePair("lifecycle_state", currentState != null ? currentState.name() : "UNAVAILABLE")));
                            }
                        } else {
                            // The warning carries both flags, so the log shows whether the
                            // binding, the view or both were missing.
                            WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent), BigFilesFragment.class.getSimpleName(), "BaseFragment");
                            Analytics analytics2 = Analytics.Companion.get();
                            String lifecycleState;
                            // lifecycle_state is NO_VIEW when getView returned null; with a view
                            // present the state is read again, falling back to UNAVAILABLE if that
                            // read throws.
                            if (viewPresent) {
                                lifecycleState = "UNAVAILABLE";
                                try {
                                    lifecycleState = bigFilesFragment2.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                } catch (Exception unused) {
                                }
                            } else {
                                lifecycleState = "NO_VIEW";
                            }
                            analytics2.track("binding_update_skipped", MapUtils.toMap(new ValuePair("fragment", BigFilesFragment.class.getSimpleName()), new ValuePair("binding_null", String.valueOf(binding == null)), new ValuePair("view_null", String.valueOf(!viewPresent)), new ValuePair("lifecycle_state", lifecycleState)));
                        }
                        // These steps run whether or not the view update happened, so the
                        // adapter's loading flag and the action controls are reset even without a
                        // view.
                        BigFilesAdapter bigFilesAdapter = bigFilesFragment2.adapter;
                        if (bigFilesAdapter != null) {
                            bigFilesAdapter.setLoading(false);
                        }
                        bigFilesFragment2.setActionsVisible(false);
                        StorageScanViewModel storageScanViewModel2 = bigFilesFragment2.viewModel;
                        if (storageScanViewModel2 != null) {
                            // scannedFiles is rebuilt from the current live value; a null value
                            // becomes a new empty list, so scannedFiles is never null after this
                            // step.
                            List list = (List) storageScanViewModel2.filesLive.getValue();
                            if (list == null) {
                                list = new ArrayList();
                            }
                            storageScanViewModel2.scannedFiles = list;
                            StorageScanViewModel storageScanViewModel3 = bigFilesFragment2.viewModel;
                            if (storageScanViewModel3 != null) {
                                // Counters are updated after scannedFiles is replaced, so they are
                                // computed from the list just copied, before the intro is shown.
                                storageScanViewModel3.updateCounters();
                                bigFilesFragment2.showBigFilesIntro();
                            } else {
                                PropertyChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                        } else {
                            PropertyChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                    }
                }
                // Reached after closing a result, after page 2, and for any page other than 1 and
                // 2.
                return UnitValue.INSTANCE;
            }
            // The continue button event is tracked before the screen switches to the results list.
            case 2: {
                DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) obj;
                Analytics.Companion.get().trackEvent("dapps_btn_continue");
                dangerousAppsFragment.showResultsList();
                return UnitValue.INSTANCE;
            }
            // Back press on the memory-analysis screen: an open action dialog is dismissed first,
            // a back press while loading is ignored, and otherwise loading UI is closed and
            // busyCount decides how far to step back.
            case 3: {
                MemoryAnalysisFragment memoryAnalysisFragment = (MemoryAnalysisFragment) obj;
                if (memoryAnalysisFragment.isActionDialogShown) {
                    memoryAnalysisFragment.dismissWith(cleanExitReason);
                } else {
                    // Captured before the popSection calls below; each branch reads its last entry
                    // after the first pop, and the isEmpty check keeps CollectionUtils.last off an
                    // empty list.
                    ArrayList arrayList = memoryAnalysisFragment.sectionHistory;
                    // While isLoading is set, nothing in this block runs and the call returns
                    // UnitValue.INSTANCE unchanged.
                    if (!memoryAnalysisFragment.isLoading) {
                        MemoryAnalysisFragment memoryAnalysisFragment2 = (MemoryAnalysisFragment) obj;
                        MemoryAnalysisBinding memoryAnalysisBinding;
                        try {
                            memoryAnalysisBinding = memoryAnalysisFragment2.binding;
                        } catch (Exception e4) {
                            ErrorLogger.logError(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e4);
                            Analytics.Companion.get().track("binding_getter_error", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("error", e4.getMessage() != null ? e4.getMessage() : "unknown"), new ValuePair("error_type", e4.getClass().getSimpleName()), new ValuePair("stackTrace", Log.getStackTraceString(e4))));
                            memoryAnalysisBinding = null;
                        }
                        boolean viewPresent = memoryAnalysisFragment2.getView() != null;
                        // Same guarded pattern as case 1: no binding, no view, a DESTROYED state
                        // or an unreadable state each skip the update and are reported as
                        // binding_update_skipped.
                        if (memoryAnalysisBinding != null && viewPresent) {
                            ViewLifecycle.LifecycleState currentState2 = null;
                            try {
                                currentState2 = memoryAnalysisFragment2.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception unused2) {
                            }
                            if (currentState2 != null && currentState2 != state) {
                                try {
                                    // 0 is View.VISIBLE and 8 is View.GONE: the list is shown and
                                    // the loading view hidden.
                                    memoryAnalysisBinding.recyclerView.setVisibility(0);
                                    memoryAnalysisBinding.loadingView.setVisibility(8);
                                } catch (Exception e3) {
                                    ErrorLogger.logError(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e3);
                                    Analytics.Companion.get().track("binding_block_error", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("error", e3.getMessage() != null ? e3.getMessage() : "unknown"), new ValuePair("error_type", e3.getClass().getSimpleName()), new ValuePair("stackTrace", Log.getStackTraceString(e3))));
                                }
                            } else {
                                DebugLogger.logDebug(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                Analytics analytics3 = Analytics.Companion.get();
                                analytics3.track("binding_update_skipped", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("binding_null", "false"), new ValuePair("view_null", String.valueOf(!viewPresent)), new ValuePair("lifecycle_state", currentState2 != null ? currentState2.name() : "UNAVAILABLE")));
                            }
                        } else {
                            WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", memoryAnalysisBinding != null, viewPresent), MemoryAnalysisFragment.class.getSimpleName(), "BaseFragment");
                            Analytics analytics4 = Analytics.Companion.get();
                            String lifecycleState2;
                            if (viewPresent) {
                                lifecycleState2 = "UNAVAILABLE";
                                try {
                                    lifecycleState2 = memoryAnalysisFragment2.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                } catch (Exception unused2) {
                                }
                            } else {
                                lifecycleState2 = "NO_VIEW";
                            }
                            analytics4.track("binding_update_skipped", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("binding_null", String.valueOf(memoryAnalysisBinding == null)), new ValuePair("view_null", String.valueOf(!viewPresent)), new ValuePair("lifecycle_state", lifecycleState2)));
                        }
                        // As in case 1, these resets run whether or not the view update happened.
                        memoryAnalysisFragment.setProgressVisible(false);
                        MemoryAnalysisAdapter memoryAnalysisAdapter = memoryAnalysisFragment.adapter;
                        if (memoryAnalysisAdapter != null) {
                            memoryAnalysisAdapter.setLoading(false);
                        }
                        // The pending load job, if there is one, is cancelled before the level
                        // changes below.
                        CoroutineScopeImpl coroutineScopeImpl = memoryAnalysisFragment.loadJob;
                        if (coroutineScopeImpl != null) {
                            Jobs.cancel(coroutineScopeImpl, null);
                        }
                        // isActionDialogShown is checked again after the calls above; if it is now
                        // set, the dialog is dismissed and neither the level change nor loadItems
                        // runs.
                        if (memoryAnalysisFragment.isActionDialogShown) {
                            memoryAnalysisFragment.dismissWith(cleanExitReason);
                        } else {
                            // busyCount works as a depth: 1 delegates to handleBack, 2 returns to
                            // the top list and sets 1, 3 returns to a section and sets 2, and any
                            // other value is decremented and may reopen a file. For example 5
                            // becomes 4, the history is popped twice, and the last entry is opened
                            // if it is a MemoryFileItem.
                            int i3 = memoryAnalysisFragment.busyCount;
                            if (i3 == 1) {
                                MemoryAnalysisViewModel memoryAnalysisViewModel0 = memoryAnalysisFragment.viewModel;
                                if (memoryAnalysisViewModel0 == null) {
                                    PropertyChecks.throwUninitialized("viewModel");
                                    throw null;
                                }
                                // After handleBack, loadItems below still runs, since it follows
                                // the whole busyCount chain.
                                ViewModelActions.handleBack(memoryAnalysisViewModel0);
                            } else if (i3 == 2) {
                                // Going from level 2 to 1: the count is set first, then titles are
                                // reset, the adapter is refilled with the current sections, the
                                // list is scrolled to the top, and history is reloaded.
                                memoryAnalysisFragment.busyCount = 1;
                                MemoryAnalysisFragment memoryAnalysisFragment3 = (MemoryAnalysisFragment) obj;
                                MemoryAnalysisBinding memoryAnalysisBinding3;
                                try {
                                    memoryAnalysisBinding3 = memoryAnalysisFragment3.binding;
                                } catch (Exception e6) {
                                    ErrorLogger.logError(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e6);
                                    Analytics.Companion.get().track("binding_getter_error", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("error", e6.getMessage() != null ? e6.getMessage() : "unknown"), new ValuePair("error_type", e6.getClass().getSimpleName()), new ValuePair("stackTrace", Log.getStackTraceString(e6))));
                                    memoryAnalysisBinding3 = null;
                                }
                                boolean viewPresent3 = memoryAnalysisFragment3.getView() != null;
                                if (memoryAnalysisBinding3 != null && viewPresent3) {
                                    ViewLifecycle.LifecycleState currentState3 = null;
                                    try {
                                        currentState3 = memoryAnalysisFragment3.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                    } catch (Exception unused3) {
                                    }
                                    if (currentState3 != null && currentState3 != state) {
                                        try {
                                            // Restores the top-level title and next-button texts
                                            // from string resources.
                                            memoryAnalysisBinding3.titleText.setText(memoryAnalysisFragment3.getString(R$string.memory_analysis));
                                            memoryAnalysisBinding3.nextButton.setText(memoryAnalysisFragment3.getString(R$string.next));
                                        } catch (Exception e5) {
                                            ErrorLogger.logError(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e5);
                                            Analytics.Companion.get().track("binding_block_error", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("error", e5.getMessage() != null ? e5.getMessage() : "unknown"), new ValuePair("error_type", e5.getClass().getSimpleName()), new ValuePair("stackTrace", Log.getStackTraceString(e5))));
                                        }
                                    } else {
                                        DebugLogger.logDebug(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                        Analytics analytics5 = Analytics.Companion.get();
                                        analytics5.track("binding_update_skipped", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("binding_null", "false"), new ValuePair("view_null", String.valueOf(!viewPresent3)), new ValuePair("lifecycle_state", currentState3 != null ? currentState3.name() : "UNAVAILABLE")));
                                    }
                                } else {
                                    WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", memoryAnalysisBinding3 != null, viewPresent3), MemoryAnalysisFragment.class.getSimpleName(), "BaseFragment");
                                    Analytics analytics6 = Analytics.Companion.get();
                                    String lifecycleState3;
                                    if (viewPresent3) {
                                        lifecycleState3 = "UNAVAILABLE";
                                        try {
                                            lifecycleState3 = memoryAnalysisFragment3.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                        } catch (Exception unused3) {
                                        }
                                    } else {
                                        lifecycleState3 = "NO_VIEW";
                                    }
                                    analytics6.track("binding_update_skipped", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("binding_null", String.valueOf(memoryAnalysisBinding3 == null)), new ValuePair("view_null", String.valueOf(!viewPresent3)), new ValuePair("lifecycle_state", lifecycleState3)));
                                }
                                // Sections are passed on only when an adapter exists; with an
                                // adapter but no viewModel the call ends through
                                // throwUninitialized.
                                MemoryAnalysisAdapter memoryAnalysisAdapter2 = memoryAnalysisFragment3.adapter;
                                if (memoryAnalysisAdapter2 != null) {
                                    MemoryAnalysisViewModel memoryAnalysisViewModel = memoryAnalysisFragment3.viewModel;
                                    if (memoryAnalysisViewModel != null) {
                                        // The current sections value is handed to the adapter as a
                                        // List.
                                        Object value = memoryAnalysisViewModel.sections.getValue();
                                        memoryAnalysisAdapter2.submitItems((List) value);
                                    } else {
                                        PropertyChecks.throwUninitialized("viewModel");
                                        throw null;
                                    }
                                }
                                MemoryAnalysisFragment memoryAnalysisFragment4 = (MemoryAnalysisFragment) obj;
                                MemoryAnalysisBinding memoryAnalysisBinding5;
                                try {
                                    memoryAnalysisBinding5 = memoryAnalysisFragment4.binding;
                                } catch (Exception e8) {
                                    ErrorLogger.logError(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e8);
                                    Analytics.Companion.get().track("binding_getter_error", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("error", e8.getMessage() != null ? e8.getMessage() : "unknown"), new ValuePair("error_type", e8.getClass().getSimpleName()), new ValuePair("stackTrace", Log.getStackTraceString(e8))));
                                    memoryAnalysisBinding5 = null;
                                }
                                boolean viewPresent5 = memoryAnalysisFragment4.getView() != null;
                                if (memoryAnalysisBinding5 != null && viewPresent5) {
                                    ViewLifecycle.LifecycleState currentState4 = null;
                                    try {
                                        currentState4 = memoryAnalysisFragment4.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                    } catch (Exception unused4) {
                                    }
                                    if (currentState4 != null && currentState4 != state) {
                                        try {
                                            // Scrolls back to the first item so the top list
                                            // starts at its beginning.
                                            memoryAnalysisBinding5.recyclerView.scrollToPosition(0);
                                        } catch (Exception e7) {
                                            ErrorLogger.logError(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e7);
                                            Analytics.Companion.get().track("binding_block_error", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("error", e7.getMessage() != null ? e7.getMessage() : "unknown"), new ValuePair("error_type", e7.getClass().getSimpleName()), new ValuePair("stackTrace", Log.getStackTraceString(e7))));
                                        }
                                    } else {
                                        DebugLogger.logDebug(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                        Analytics analytics7 = Analytics.Companion.get();
                                        analytics7.track("binding_update_skipped", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("binding_null", "false"), new ValuePair("view_null", String.valueOf(!viewPresent5)), new ValuePair("lifecycle_state", currentState4 != null ? currentState4.name() : "UNAVAILABLE")));
                                    }
                                } else {
                                    WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", memoryAnalysisBinding5 != null, viewPresent5), MemoryAnalysisFragment.class.getSimpleName(), "BaseFragment");
                                    Analytics analytics8 = Analytics.Companion.get();
                                    String lifecycleState4;
                                    if (viewPresent5) {
                                        lifecycleState4 = "UNAVAILABLE";
                                        try {
                                            lifecycleState4 = memoryAnalysisFragment4.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                        } catch (Exception unused4) {
                                        }
                                    } else {
                                        lifecycleState4 = "NO_VIEW";
                                    }
                                    analytics8.track("binding_update_skipped", MapUtils.toMap(new ValuePair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new ValuePair("binding_null", String.valueOf(memoryAnalysisBinding5 == null)), new ValuePair("view_null", String.valueOf(!viewPresent5)), new ValuePair("lifecycle_state", lifecycleState4)));
                                }
                                // Runs whether or not the scroll was applied.
                                memoryAnalysisFragment4.loadSectionsHistory();
                            } else if (i3 != 3) {
                                memoryAnalysisFragment.busyCount = i3 - 1;
                                memoryAnalysisFragment.popSection();
                                // The history's last entry is read between the two popSection
                                // calls; only a MemoryFileItem is reopened, and an empty history
                                // skips the open.
                                if (!arrayList.isEmpty() && (CollectionUtils.last(arrayList) instanceof MemoryFileItem)) {
                                    Object last = CollectionUtils.last(arrayList);
                                    memoryAnalysisFragment.openMemoryFile((MemoryFileItem) last);
                                }
                                memoryAnalysisFragment.popSection();
                            } else {
                                // Going from level 3 to 2: the count is set to 2, the last entry
                                // is shown if it is a MemorySectionItem, and history is reloaded
                                // after the second pop.
                                memoryAnalysisFragment.busyCount = 2;
                                memoryAnalysisFragment.popSection();
                                if (!arrayList.isEmpty() && (CollectionUtils.last(arrayList) instanceof MemorySectionItem)) {
                                    Object last3 = CollectionUtils.last(arrayList);
                                    memoryAnalysisFragment.showSection((MemorySectionItem) last3);
                                }
                                memoryAnalysisFragment.popSection();
                                memoryAnalysisFragment.loadSectionsHistory();
                            }
                            // Every path that reaches here, handleBack included, ends by reloading
                            // items; a missing viewModel throws through throwUninitialized.
                            MemoryAnalysisViewModel memoryAnalysisViewModel2 = memoryAnalysisFragment.viewModel;
                            if (memoryAnalysisViewModel2 != null) {
                                memoryAnalysisViewModel2.loadItems();
                            } else {
                                PropertyChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                        }
                    }
                }
                // Every case 3 path returns here, including the loading case that changes nothing.
                return UnitValue.INSTANCE;
            }
            // Case 4 returns the result of this static call for the registry.
            case 4:
                return ServiceProvider.L((ServicesRegistry) obj);
            // The terms button event is tracked, then an observer is registered with the fragment
            // through ViewAction with action number 2.
            case 5: {
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                Analytics.Companion.get().trackEvent("settings_btn_terms");
                LiveValue<Boolean> flagState = App.flagState;
                ViewModelObserver.observe(settingsFragment, new ViewAction(settingsFragment, 2));
                return UnitValue.INSTANCE;
            }
            // Case 6 only registers the back handler on the system fragment.
            case 6:
                ((SystemFragment) obj).registerBackHandler();
                return UnitValue.INSTANCE;
            // Any case number outside 0 to 6 casts the target to this type and returns the result
            // of its call.
            default:
                return ((com.moloco.sdk.internal.publisher.j1) obj).c();
        }
    }
}
