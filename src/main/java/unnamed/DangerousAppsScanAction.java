/*
 * Puts the dangerous-apps screen into its running state and starts the progress task. With
 * showProgress false it is a fresh start: it checks that the scan controller can start, sets the
 * selected category, starts or resumes the scan for security_scan, logs analytics and loads an
 * interstitial ad. With showProgress true it restores the bar, percent and app name from the scan
 * controller and stops unless the status is PROGRESS. Both modes then reset the layout, show the
 * loader animation, choose the list of apps to step through, store it as displayedApps and run
 * DangerousAppsScanTask with a per-app step.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;

public final class DangerousAppsScanAction implements Function0<Unit> {
    /**
     * False for a fresh start that may launch work and log events; true when only the running
     * state is restored on screen.
     */
    public final boolean showProgress;
    public final DangerousAppsFragment fragment;
    /**
     * A raw animation resource id that is both played and compared with security_scan,
     * security_clean and dangerous_apps_find to pick the mode.
     */
    public final int actionType;
    /**
     * May be null; only read when actionType is dangerous_apps_find.
     */
    public final ScanCategory category;

    public DangerousAppsScanAction(boolean showProgress, DangerousAppsFragment dangerousAppsFragment, int actionType, ScanCategory scanCategory) {
        this.showProgress = showProgress;
        this.fragment = dangerousAppsFragment;
        this.actionType = actionType;
        this.category = scanCategory;
    }

    @Override
    public final Unit invoke() {
        boolean showProgress = this.showProgress;
        DangerousAppsFragment dangerousAppsFragment = this.fragment;
        int actionType = this.actionType;
        ScanCategory scanCategory = this.category;
        // Everything up to the layout reset happens only on a fresh start.
        if (!showProgress) {
            DangerousAppsViewModel dangerousAppsViewModel = dangerousAppsFragment.viewModel;
            if (dangerousAppsViewModel == null) {
                // Kotlin's lateinit guard: an unset viewModel throws
                // UninitializedPropertyAccessException, and the same check repeats before each
                // later read.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // If the controller refuses this action, the method returns before touching the
            // layout.
            if (!dangerousAppsViewModel.scanController.canStart(actionType)) {
                return Unit.INSTANCE;
            }
            dangerousAppsFragment.observeViewModel();
            DangerousAppsViewModel dangerousAppsViewModel2 = dangerousAppsFragment.viewModel;
            if (dangerousAppsViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Set before the category is used for analytics, so the later read of selectedCategory
            // sees this value.
            dangerousAppsViewModel2.selectedCategory = scanCategory;
            if (actionType == R.raw.security_scan) {
                Context safeContext = dangerousAppsFragment.getSafeContext();
                DatasetMutex deferredActions = dangerousAppsFragment.deferredActions;
                // Calling getClass on a null deferredActions throws NullPointerException, so a
                // missing value fails here before the scan starts.
                deferredActions.getClass();
                // An existing result only resumes the controller; otherwise a new scan coroutine
                // is launched only if no job exists or the last one is no longer active.
                if (dangerousAppsViewModel2.hasResult) {
                    dangerousAppsViewModel2.scanController.resume();
                } else {
                    Job scanJob = dangerousAppsViewModel2.scanJob;
                    if (scanJob == null || !scanJob.isActive()) {
                        Context applicationContext = safeContext.getApplicationContext();
                        // Clears the cancel flag, copies the controller's start time, empties
                        // results while holding resultLock, and only then launches the job, so the
                        // new job starts from an empty result list.
                        dangerousAppsViewModel2.cancelled = false;
                        long startTime = dangerousAppsViewModel2.scanStartTime = dangerousAppsViewModel2.scanController.startTime;
                        synchronized (dangerousAppsViewModel2.resultLock) {
                            dangerousAppsViewModel2.results.clear();
                        }
                        dangerousAppsViewModel2.scanJob = ScanCoroutine.launch(startTime, deferredActions, applicationContext, dangerousAppsViewModel2);
                    }
                }
            } else if (actionType != R.raw.security_clean) {
                dangerousAppsViewModel2.scanController.resume();
            }
        }
        // Layout reset shared by both modes; each step reads binding again and is skipped when it
        // is null, so a missing view skips these changes without failing.
        dangerousAppsFragment.setNativeAdVisible(false);
        DangerousAppsBinding dangerousAppsBinding = dangerousAppsFragment.binding;
        if (dangerousAppsBinding != null) {
            dangerousAppsBinding.hintContainer.setVisibility(View.GONE);
        }
        DangerousAppsBinding dangerousAppsBinding2 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding2 != null) {
            dangerousAppsBinding2.mainContBtn.setText(R.string.cont);
        }
        DangerousAppsBinding dangerousAppsBinding3 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding3 != null) {
            // With a weight sum of 105, the action button is given weight 100 and the continue
            // button 50, but the continue button is hidden just before.
            dangerousAppsBinding3.generalContentBtns.setWeightSum(105.0f);
        }
        DangerousAppsBinding dangerousAppsBinding4 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding4 != null) {
            dangerousAppsBinding4.generalContBtn.setVisibility(View.GONE);
        }
        DangerousAppsBinding dangerousAppsBinding5 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding5 != null) {
            View generalActionBtn = dangerousAppsBinding5.generalActionBtn;
            ViewGroup.LayoutParams layoutParams3 = generalActionBtn.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2;
            // The weight is set only when the button's params are LinearLayout params.
            if (layoutParams3 instanceof LinearLayout.LayoutParams) {
                layoutParams2 = (LinearLayout.LayoutParams) layoutParams3;
            } else {
                layoutParams2 = null;
            }
            if (layoutParams2 != null) {
                layoutParams2.weight = 100.0f;
            } else {
                layoutParams2 = null;
            }
            generalActionBtn.setLayoutParams(layoutParams2);
        }
        DangerousAppsBinding dangerousAppsBinding6 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding6 != null) {
            View generalContBtn = dangerousAppsBinding6.generalContBtn;
            ViewGroup.LayoutParams layoutParams4 = generalContBtn.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2;
            if (layoutParams4 instanceof LinearLayout.LayoutParams) {
                layoutParams2 = (LinearLayout.LayoutParams) layoutParams4;
            } else {
                layoutParams2 = null;
            }
            if (layoutParams2 != null) {
                layoutParams2.weight = 50.0f;
            } else {
                layoutParams2 = null;
            }
            generalContBtn.setLayoutParams(layoutParams2);
        }
        dangerousAppsFragment.isSecureSession = true;
        DangerousAppsBinding dangerousAppsBinding7 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding7 != null) {
            dangerousAppsBinding7.backBtn.setVisibility(View.GONE);
        }
        DangerousAppsBinding dangerousAppsBinding8 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding8 != null) {
            dangerousAppsBinding8.title.setText(dangerousAppsFragment.getString(R.string.dangerous_apps));
        }
        DangerousAppsBinding dangerousAppsBinding9 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding9 != null) {
            dangerousAppsBinding9.autoSelectHint.root.setVisibility(View.GONE);
        }
        DangerousAppsBinding dangerousAppsBinding10 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding10 != null) {
            dangerousAppsBinding10.generalContentBtns.setVisibility(View.GONE);
        }
        DangerousAppsBinding dangerousAppsBinding11 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding11 != null) {
            dangerousAppsBinding11.loaderAnimationContainer.setVisibility(View.VISIBLE);
        }
        DangerousAppsBinding dangerousAppsBinding12 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding12 != null) {
            dangerousAppsBinding12.threatsInfoContainer.setVisibility(View.GONE);
        }
        DangerousAppsBinding dangerousAppsBinding13 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding13 != null) {
            dangerousAppsBinding13.progressContainer.setVisibility(View.VISIBLE);
        }
        DangerousAppsBinding dangerousAppsBinding14 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding14 != null) {
            dangerousAppsBinding14.centerInfo.setVisibility(View.GONE);
        }
        DangerousAppsBinding dangerousAppsBinding15 = dangerousAppsFragment.binding;
        NativeAdBinding nativeAdBinding = dangerousAppsBinding15 != null ? dangerousAppsBinding15.listNative : null;
        NativeAdManager.INSTANCE.hide(nativeAdBinding);
        DangerousAppsBinding dangerousAppsBinding16 = dangerousAppsFragment.binding;
        NativeAdManager.INSTANCE.hide(dangerousAppsBinding16 != null ? dangerousAppsBinding16.loaderNative : null);
        DangerousAppsBinding dangerousAppsBinding17 = dangerousAppsFragment.binding;
        NativeAdManager.INSTANCE.hide(dangerousAppsBinding17 != null ? dangerousAppsBinding17.centerInfoNativeAd : null);
        DangerousAppsBinding dangerousAppsBinding18 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding18 != null) {
            // The animation shown is the one named by actionType, so each mode plays its own file.
            dangerousAppsBinding18.animation.setAnimation(actionType);
        }
        DangerousAppsBinding dangerousAppsBinding19 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding19 != null) {
            dangerousAppsBinding19.animation.playAnimation();
        }
        // A finishing fragment pauses the animation right after it is started.
        if (dangerousAppsFragment.isFinishing) {
            DangerousAppsBinding dangerousAppsBinding20 = dangerousAppsFragment.binding;
            if (dangerousAppsBinding20 != null) {
                dangerousAppsBinding20.animation.pauseAnimation();
            }
        }
        DangerousAppsBinding dangerousAppsBinding21 = dangerousAppsFragment.binding;
        if (dangerousAppsBinding21 != null) {
            dangerousAppsBinding21.mainContBtnContainer.setVisibility(View.GONE);
        }
        // Analytics and the ad load run only on a fresh start.
        if (!showProgress) {
            int securityScan = R.raw.security_scan;
            // push_start is logged only when a security scan was opened from a notification, with
            // its name, type and the enum name of its action.
            if (actionType == securityScan && dangerousAppsFragment.triggerNotification != null) {
                Analytics analytics = Analytics.Companion.getInstance();
                Pair[] pairArr = new Pair[3];
                PushData pushData = dangerousAppsFragment.triggerNotification;
                pushData.getClass();
                String str = pushData.getName();
                pairArr[0] = new Pair<>("push_name", str);
                PushData pushData2 = dangerousAppsFragment.triggerNotification;
                pushData2.getClass();
                String str3 = pushData2.getType();
                pairArr[1] = new Pair<>("push_type", str3);
                PushData pushData3 = dangerousAppsFragment.triggerNotification;
                pushData3.getClass();
                String str5 = pushData3.getAction().name();
                pairArr[2] = new Pair<>("push_action", str5);
                analytics.logEvent("push_start", MapsKt.mapOf(pairArr));
            }
            if (actionType == securityScan) {
                DangerousAppsViewModel dangerousAppsViewModel6 = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The scan start event carries the controller's operation id and no extra
                // parameters.
                dangerousAppsFragment.trackProgress("dapps_start", dangerousAppsViewModel6.scanController.operationId(), MapsKt.emptyMap());
            } else if (actionType == R.raw.dangerous_apps_find && scanCategory != null) {
                DangerousAppsViewModel dangerousAppsViewModel = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ScanCategory scanCategory2 = dangerousAppsViewModel.selectedCategory;
                Map mutableMapOf;
                String string;
                // The category parameter comes from selectedCategory, set from the same
                // scanCategory earlier, and becomes an empty map when the category or its id is
                // null.
                if (scanCategory2 != null && (string = scanCategory2.id) != null) {
                    mutableMapOf = Collections.singletonMap("category", string);
                } else {
                    mutableMapOf = null;
                }
                if (mutableMapOf == null) {
                    mutableMapOf = MapsKt.emptyMap();
                }
                DangerousAppsViewModel dangerousAppsViewModel2 = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                dangerousAppsFragment.trackProgress("dapps_category_start", dangerousAppsViewModel2.scanController.operationId(), mutableMapOf);
                // Ordinal 0 shows no hint, ordinals 1 to 6 show the auto-select hint with a
                // category-specific text, and any other ordinal throws
                // NoWhenBranchMatchedException.
                switch (scanCategory.ordinal()) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        DangerousAppsBinding hintBinding = dangerousAppsFragment.binding;
                        if (hintBinding != null) {
                            hintBinding.autoSelectHint.root.setVisibility(View.VISIBLE);
                        }
                        DangerousAppsBinding hintBinding2 = dangerousAppsFragment.binding;
                        if (hintBinding2 != null) {
                            hintBinding2.autoSelectHintText.setText(R.string._8super_prepares_a_list_of_apps_camera);
                        }
                        break;
                    }
                    case 2: {
                        DangerousAppsBinding hintBinding = dangerousAppsFragment.binding;
                        if (hintBinding != null) {
                            hintBinding.autoSelectHint.root.setVisibility(View.VISIBLE);
                        }
                        DangerousAppsBinding hintBinding2 = dangerousAppsFragment.binding;
                        if (hintBinding2 != null) {
                            hintBinding2.autoSelectHintText.setText(R.string._8super_prepares_a_list_of_apps_location);
                        }
                        break;
                    }
                    case 3: {
                        DangerousAppsBinding hintBinding = dangerousAppsFragment.binding;
                        if (hintBinding != null) {
                            hintBinding.autoSelectHint.root.setVisibility(View.VISIBLE);
                        }
                        DangerousAppsBinding hintBinding2 = dangerousAppsFragment.binding;
                        if (hintBinding2 != null) {
                            hintBinding2.autoSelectHintText.setText(R.string._8super_prepares_a_list_of_apps_contacts);
                        }
                        break;
                    }
                    case 4: {
                        DangerousAppsBinding hintBinding = dangerousAppsFragment.binding;
                        if (hintBinding != null) {
                            hintBinding.autoSelectHint.root.setVisibility(View.VISIBLE);
                        }
                        DangerousAppsBinding hintBinding2 = dangerousAppsFragment.binding;
                        if (hintBinding2 != null) {
                            hintBinding2.autoSelectHintText.setText(R.string._8super_prepares_a_list_of_apps_messages);
                        }
                        break;
                    }
                    case 5: {
                        DangerousAppsBinding hintBinding = dangerousAppsFragment.binding;
                        if (hintBinding != null) {
                            hintBinding.autoSelectHint.root.setVisibility(View.VISIBLE);
                        }
                        DangerousAppsBinding hintBinding2 = dangerousAppsFragment.binding;
                        if (hintBinding2 != null) {
                            hintBinding2.autoSelectHintText.setText(R.string._8super_prepares_a_list_of_apps_microphone);
                        }
                        break;
                    }
                    case 6: {
                        DangerousAppsBinding hintBinding = dangerousAppsFragment.binding;
                        if (hintBinding != null) {
                            hintBinding.autoSelectHint.root.setVisibility(View.VISIBLE);
                        }
                        DangerousAppsBinding hintBinding2 = dangerousAppsFragment.binding;
                        if (hintBinding2 != null) {
                            hintBinding2.autoSelectHintText.setText(R.string._8super_prepares_a_list_of_apps_other);
                        }
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else if (actionType == R.raw.security_clean) {
                DangerousAppsViewModel dangerousAppsViewModel2 = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // A clean logs dapps_category_clean with the same optional category parameter.
                ScanCategory q = dangerousAppsViewModel2.selectedCategory;
                Map mutableMapOf;
                String string2;
                if (q != null && (string2 = q.id) != null) {
                    mutableMapOf = Collections.singletonMap("category", string2);
                } else {
                    mutableMapOf = null;
                }
                if (mutableMapOf == null) {
                    mutableMapOf = MapsKt.emptyMap();
                }
                DangerousAppsViewModel dangerousAppsViewModel3 = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                dangerousAppsFragment.trackProgress("dapps_category_clean", dangerousAppsViewModel3.scanController.operationId(), mutableMapOf);
            }
            // Each fresh start, whatever its type, requests an interstitial ad for the main
            // activity.
            MediationWaterfall.Companion.get().loadAd(AdFormat.INTER, dangerousAppsFragment.getMainActivity());
        }
        // In both modes the bar is reset to 0 on a 0 to 25000 scale. Restoring then sets it from
        // scanController.progress.
        dangerousAppsFragment.setLoaderVisible(false);
        DangerousAppsBinding dangerousAppsBinding22 = dangerousAppsFragment.binding;
        // These views are captured once here and handed to the task, so the task keeps the
        // references taken now even if binding changes later.
        TextView percentView = dangerousAppsBinding22 != null ? dangerousAppsBinding22.cleanStatusProgressText : null;
        ProgressBar progressBar;
        if (dangerousAppsBinding22 != null) {
            progressBar = dangerousAppsBinding22.cleanStatusProgressBar;
        } else {
            progressBar = null;
        }
        TextView currentAppView = dangerousAppsBinding22 != null ? dangerousAppsBinding22.searchStatus : null;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (progressBar != null) {
            progressBar.setMax(25000);
        }
        if (showProgress) {
            DangerousAppsBinding dangerousAppsBinding24 = dangerousAppsFragment.binding;
            if (dangerousAppsBinding24 != null) {
                ProgressBar progressBar2 = dangerousAppsBinding24.cleanStatusProgressBar;
                DangerousAppsViewModel dangerousAppsViewModel4 = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Restores the stored progress value, cast to int for the bar.
                progressBar2.setProgress((int) dangerousAppsViewModel4.scanController.progress);
            }
            DangerousAppsBinding dangerousAppsBinding25 = dangerousAppsFragment.binding;
            if (dangerousAppsBinding25 != null) {
                TextView cleanStatusProgressText = dangerousAppsBinding25.cleanStatusProgressText;
                DangerousAppsViewModel dangerousAppsViewModel5 = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Integer percent on the 25000 scale: progress 12500 shows "50%", and 24999 shows
                // "99%" because the division rounds down.
                cleanStatusProgressText.setText(dangerousAppsViewModel5.scanController.progress * 100L / 25000L + "%");
            }
            DangerousAppsBinding dangerousAppsBinding26 = dangerousAppsFragment.binding;
            if (dangerousAppsBinding26 != null) {
                TextView searchStatus = dangerousAppsBinding26.searchStatus;
                DangerousAppsViewModel dangerousAppsViewModel6 = dangerousAppsFragment.viewModel;
                if (dangerousAppsViewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                searchStatus.setText(dangerousAppsViewModel6.scanController.currentAppName);
            }
            DangerousAppsViewModel dangerousAppsViewModel7 = dangerousAppsFragment.viewModel;
            if (dangerousAppsViewModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // A restored screen starts no task unless the scan is still in PROGRESS; otherwise it
            // only shows the restored values.
            if (dangerousAppsViewModel7.scanController.status.getValue() != ScanController.ScanStatus.PROGRESS) {
                return Unit.INSTANCE;
            }
        }
        // Restore reuses the list shown before; a clean uses the apps marked selected; a category
        // search uses the category's apps, or placeholders when it has none; any other action uses
        // three fixed status texts with empty second values.
        List collection;
        if (showProgress) {
            DangerousAppsViewModel dangerousAppsViewModel12 = dangerousAppsFragment.viewModel;
            if (dangerousAppsViewModel12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            collection = dangerousAppsViewModel12.displayedApps;
        } else if (actionType == R.raw.security_clean) {
            DangerousAppsViewModel dangerousAppsViewModel13 = dangerousAppsFragment.viewModel;
            if (dangerousAppsViewModel13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Object appInfos = dangerousAppsViewModel13.apps.getValue();
            Iterable iterable = (Iterable) appInfos;
            ArrayList checkedApps = new ArrayList<>();
            collection = checkedApps;
            // Keeps only entries whose selected flag is set, in their original order.
            for (Object next : iterable) {
                if (((AppInfo) next).selected) {
                    checkedApps.add(next);
                }
            }
        } else if (actionType == R.raw.dangerous_apps_find && scanCategory != null) {
            collection = scanCategory.apps;
            if (collection.isEmpty()) {
                collection = DangerousAppsViewModel.Companion.getPlaceholderApps(dangerousAppsFragment.getSafeContext());
            }
        } else {
            collection = java.util.Arrays.asList(new AppInfo[]{new AppInfo(Objects.requireNonNull(dangerousAppsFragment.getString(R.string.checking_for_updates)), ""),
                    new AppInfo(Objects.requireNonNull(dangerousAppsFragment.getString(R.string.updating_the_threat_database)), ""),
                    new AppInfo(Objects.requireNonNull(dangerousAppsFragment.getString(R.string.creating_a_list_of_threats)), "")});
        }
        DangerousAppsViewModel dangerousAppsViewModel6 = dangerousAppsFragment.viewModel;
        if (dangerousAppsViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Stored so a later restore with showProgress true steps through the same list.
        dangerousAppsViewModel6.displayedApps = collection;
        // For a fresh clean, the report's app count, appsToDelete and the current index are set
        // from the checked list before the task starts.
        if (!showProgress && actionType == R.raw.security_clean) {
            DangerousAppsViewModel dangerousAppsViewModel8 = dangerousAppsFragment.viewModel;
            if (dangerousAppsViewModel8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            dangerousAppsViewModel8.scanController.appCount = collection.size();
            DangerousAppsViewModel dangerousAppsViewModel9 = dangerousAppsFragment.viewModel;
            if (dangerousAppsViewModel9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            dangerousAppsViewModel9.appsToDelete = collection;
            dangerousAppsFragment.setCurrentIndex(0);
        }
        int size = collection.size();
        // Progress units per app on the 25000-unit progress scale
        int step = (int) Math.ceil(25000.0 / (size < 1 ? 1 : size)) + 1;
        // A mutable int shared with the task through Ref.IntRef, starting at -1.
        Ref.IntRef progressState = new Ref.IntRef();
        progressState.element = -1;
        DangerousAppsScanTask localDangerousAppsScanTask = new DangerousAppsScanTask(dangerousAppsFragment, percentView, progressBar, collection, progressState, step, actionType, currentAppView, dangerousAppsFragment.binding);
        // The task is started by invoke, and this action returns right after that call.
        localDangerousAppsScanTask.invoke();
        return Unit.INSTANCE;
    }
}
