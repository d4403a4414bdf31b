/*
 * Starts or restores the big-files scan or clean run for BigFilesFragment and switches its screen
 * to the progress animation. When not restoring, it first asks the view model's scan controller to
 * start the given action. It then launches either a coroutine that cleans the selected entries or
 * a scan job, logs progress events and requests an interstitial ad. In both modes it rebuilds the
 * loading layout from the controller's state and starts a CustomValueAnimator over a 0 to 25000
 * range. That animator reports to ProgressUpdateAction2 and CleaningFinishedCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import com.zenbevex.superapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CleanerActionRunnable implements Function0<Unit> {
    /**
     * When true, the start, launch, logging and ad steps are skipped, and the UI is rebuilt from
     * the controller's current progress and status.
     */
    public final boolean isRestoring;
    public final BigFilesFragment fragment;
    /**
     * Raw animation resource id. R.raw.trash selects the clean path and any other id selects the
     * scan path; the loading animation plays this same id.
     */
    public final int actionId;
    /**
     * Optional footnote text. When non-null it is shown, and it also stops the search_cleaner id
     * from counting as the search animation.
     */
    public final String message;

    public CleanerActionRunnable(boolean isRestoring, BigFilesFragment fragment, int actionId, String message) {
        this.isRestoring = isRestoring;
        this.fragment = fragment;
        this.actionId = actionId;
        this.message = message;
    }

    @Override
    public final Unit invoke() {
        boolean isRestoring = this.isRestoring;
        final BigFilesFragment fragment = this.fragment;
        final int actionId = this.actionId;
        final String message = this.message;
        if (!isRestoring) {
            StorageScanViewModel storageScanViewModel = fragment.viewModel;
            // A null viewModel makes Intrinsics throw UninitializedPropertyAccessException, so the
            // throw null after it is never reached. The same guard repeats before each later
            // viewModel read.
            if (storageScanViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // If the controller refuses to start this action, the runnable returns before touching
            // the UI, so the screen is left as it was.
            if (!storageScanViewModel.scanController.start(actionId)) {
                return Unit.INSTANCE;
            }
            fragment.observeCleanerState();
            final int trashAnimation = R.raw.trash;
            StorageScanViewModel storageScanViewModel2 = fragment.viewModel;
            if (actionId == trashAnimation) {
                if (storageScanViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Context context = fragment.getSafeContext();
                BigFilesAdapter bigFilesAdapter = fragment.adapter;
                List list = bigFilesAdapter != null ? bigFilesAdapter.items : null;
                // With no adapter or no items, the filter runs on an empty list, so the clean
                // coroutine gets empty inputs rather than a null.
                if (list == null) {
                    list = new ArrayList();
                }
                Iterable iterable = (Iterable) list;
                ArrayList arrayList = new ArrayList();
                // Keeps only entries whose enabled value equals Boolean.TRUE; a false value drops
                // the entry.
                for (Object obj : iterable) {
                    if (((ConfigEntry) obj).enabled.equals(Boolean.TRUE)) {
                        arrayList.add(obj);
                    }
                }
                CleanState cleanState = storageScanViewModel2.scanController;
                // The counters are zeroed and the selection is saved as lastResults before launch.
                // The animator later reads lastResults as its entry list for the trash action.
                storageScanViewModel2.cleanedSize = 0L;
                storageScanViewModel2.cleanedCount = 0L;
                // Taken from the fragment's safe context, so the coroutine holds the application
                // context rather than the fragment's own.
                Context applicationContext = context.getApplicationContext();
                List selectedEntries = new ArrayList(arrayList);
                storageScanViewModel2.lastResults = selectedEntries;
                Iterable<ConfigEntry> iterable2 = (Iterable) selectedEntries;
                ArrayList arrayList2 = new ArrayList(selectedEntries.size());
                // Builds one ItemEvent per selected entry, in list order, each stamped with the
                // current wall-clock time and the BIG_FILES tag.
                for (ConfigEntry configEntry : iterable2) {
                    FileRef itemType = new FileRef(configEntry.value);
                    String key = configEntry.key;
                    long longValue = configEntry.timestamp.longValue();
                    arrayList2.add(new ItemEvent(key, itemType, longValue, System.currentTimeMillis(), FunctionConfig.BIG_FILES));
                }
                // Sizes the map for the entry count with a floor of 16. For example, 3 entries
                // give a mapCapacity result below 16, so 16 is used, while 30 entries give 41.
                int capacity = MapsKt.mapCapacity(selectedEntries.size());
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                // Keys are file names from FileRef.name() and values are the full entry values. If
                // two entries share a name, one key holds the later value.
                for (ConfigEntry configEntry2 : iterable2) {
                    linkedHashMap.put(new FileRef(configEntry2.value).name(), configEntry2.value);
                }
                // The delay and generation are set on the controller before launch, and the
                // generation is captured as scanId for the coroutine.
                cleanState.delay = 3000L;
                long scanId = cleanState.generation;
                CleanState dispatcher = cleanState;
                final StorageScanViewModel cleanViewModel = storageScanViewModel2;
                BuildersKt.launch(ViewModelKt.getViewModelScope(cleanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new CleanSelectedFilesCoroutine(arrayList2, applicationContext, dispatcher, cleanViewModel, scanId, selectedEntries, linkedHashMap).clean(continuation));
            } else {
                if (storageScanViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Context context2 = fragment.getSafeContext();
                // The fragment's Gson instance is passed to runBigFilesScan together with scanId,
                // the view model and the application context.
                final Gson scanSettings = fragment.scanSettings;
                // A scan whose files were already collected is finished at once rather than run again.
                if (storageScanViewModel2.scanCompleted) {
                    storageScanViewModel2.scanController.finish();
                } else {
                    Job scanJob = storageScanViewModel2.scanJob;
                    // A new scan is launched only when no job exists or the last one is no longer
                    // active, so a repeated call during a scan starts nothing extra.
                    if (scanJob == null || !scanJob.isActive()) {
                        final Context applicationContext2 = context2.getApplicationContext();
                        // State is reset in this order before launch: the failure flag is cleared,
                        // the controller's generation is copied to scanId, and pendingFiles is
                        // emptied under the view model's lock.
                        storageScanViewModel2.scanFailed = false;
                        final long scanId = storageScanViewModel2.scanId = storageScanViewModel2.scanController.generation;
                        synchronized (storageScanViewModel2.lock) {
                            storageScanViewModel2.pendingFiles.clear();
                        }
                        final StorageScanViewModel scanViewModel = storageScanViewModel2;
                        // The returned Job is stored so that the active check above can see it on
                        // the next call.
                        storageScanViewModel2.scanJob = BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> BigFilesScanCoroutineKt.runBigFilesScan(scanId, scanViewModel, applicationContext2, scanSettings, continuation));
                    }
                }
            }
        }
        // Every path reaches this point, restoring or not. Each binding use is null-checked, so a
        // fragment without a view skips these UI steps silently.
        fragment.setAdVisible(false);
        FragmentMainBinding fragmentMainBinding = fragment.binding;
        if (fragmentMainBinding != null) {
            fragmentMainBinding.hintText.setVisibility(View.GONE);
        }
        fragment.showingResult = true;
        // Without storage permission, the side menu and overlay image are shown; the trash action
        // skips this check.
        if (actionId != R.raw.trash) {
            StorageScanViewModel storageScanViewModel3 = fragment.viewModel;
            if (storageScanViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (!storageScanViewModel3.hasStoragePermission()) {
                FragmentMainBinding fragmentMainBinding2 = fragment.binding;
                if (fragmentMainBinding2 != null) {
                    fragmentMainBinding2.sideMenuBinding.root.setVisibility(View.VISIBLE);
                }
                FragmentMainBinding fragmentMainBinding3 = fragment.binding;
                if (fragmentMainBinding3 != null) {
                    fragmentMainBinding3.overlayImage.setVisibility(View.VISIBLE);
                }
            }
        }
        // True only for the search_cleaner animation with no footnote. For example, search_cleaner
        // with a message gives false and takes the bringToFront branch below.
        boolean isSearchAnimation = actionId == R.raw.search_cleaner && message == null;
        if (message != null) {
            FragmentMainBinding fragmentMainBinding4 = fragment.binding;
            if (fragmentMainBinding4 != null) {
                fragmentMainBinding4.footnoteText.setText(message);
            }
        }
        FragmentMainBinding fragmentMainBinding5 = fragment.binding;
        if (fragmentMainBinding5 != null) {
            fragmentMainBinding5.constraintContainer.setVisibility(View.VISIBLE);
        }
        // Raises constraintContainer only when the binding and view both exist and the view
        // lifecycle is neither unavailable nor DESTROYED. Every skip or failure is logged and sent
        // to analytics instead of being thrown.
        if (!isSearchAnimation) {
            FragmentMainBinding fragmentMainBinding6;
            try {
                fragmentMainBinding6 = fragment.binding;
            } catch (Exception e) {
                Log.e("BaseFragment", "withBinding getter failed in " + BigFilesFragment.class.getSimpleName(), e);
                Analytics analytics = Analytics.getInstance();
                String simpleName = BigFilesFragment.class.getSimpleName();
                Pair pair = new Pair("fragment", simpleName);
                String errorMessage = e.getMessage();
                if (errorMessage == null) {
                    errorMessage = "unknown";
                }
                analytics.logEvent("binding_getter_error", MapsKt.mapOf(pair, new Pair("error", errorMessage), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                fragmentMainBinding6 = null;
            }
            boolean hasView = fragment.getView() != null;
            if (fragmentMainBinding6 != null && hasView) {
                Lifecycle.State lifecycleState = null;
                try {
                    // getViewLifecycleOwner can throw when no view exists. The exception is
                    // swallowed and leaves the state null, which is treated as unavailable.
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception ignored) {
                }
                if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                    Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + BigFilesFragment.class.getSimpleName());
                    Analytics analytics2 = Analytics.getInstance();
                    String simpleName2 = BigFilesFragment.class.getSimpleName();
                    analytics2.logEvent("binding_update_skipped", MapsKt.mapOf(new Pair("fragment", simpleName2), new Pair("binding_null", "false"), new Pair("view_null", String.valueOf(!hasView)), new Pair("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")));
                } else {
                    try {
                        fragmentMainBinding6.constraintContainer.bringToFront();
                    } catch (Exception e2) {
                        Log.e("BaseFragment", "withBinding ERROR in " + BigFilesFragment.class.getSimpleName(), e2);
                        Analytics analytics3 = Analytics.getInstance();
                        String simpleName3 = BigFilesFragment.class.getSimpleName();
                        Pair pair2 = new Pair("fragment", simpleName3);
                        String errorMessage2 = e2.getMessage();
                        if (errorMessage2 == null) {
                            errorMessage2 = "unknown";
                        }
                        analytics3.logEvent("binding_block_error", MapsKt.mapOf(pair2, new Pair("error", errorMessage2), new Pair("error_type", e2.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e2))));
                    }
                }
            } else {
                boolean hasBinding = fragmentMainBinding6 != null;
                String simpleName = BigFilesFragment.class.getSimpleName();
                Log.w("BaseFragment", "withBinding skipped (binding=" + (hasBinding) + ", viewPresent=" + (hasView) + ") in " + simpleName);
                Analytics analytics4 = Analytics.getInstance();
                String simpleName4 = BigFilesFragment.class.getSimpleName();
                Pair pair3 = new Pair("fragment", simpleName4);
                Pair pair4 = new Pair("binding_null", String.valueOf(fragmentMainBinding6 == null));
                Pair pair5 = new Pair("view_null", String.valueOf(!hasView));
                // The lifecycle label defaults to NO_VIEW without a view and UNAVAILABLE with one.
                // It is replaced by the real state name when the lookup succeeds.
                Pair pair6 = new Pair("lifecycle_state", hasView ? "UNAVAILABLE" : "NO_VIEW");
                if (hasView) {
                    try {
                        pair6 = new Pair("lifecycle_state", fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name());
                    } catch (Exception ignored) {
                    }
                }
                analytics4.logEvent("binding_update_skipped", MapsKt.mapOf(pair3, pair4, pair5, pair6));
            }
        }
        // counterLayout is hidden for every action, after the bringToFront step.
        FragmentMainBinding fragmentMainBinding7 = fragment.binding;
        if (fragmentMainBinding7 != null) {
            fragmentMainBinding7.counterLayout.setVisibility(View.GONE);
        }
        // push_start is sent only for a fresh search run with a non-null notificationTrigger. Its
        // name, type and action are read from that trigger.
        if (!isRestoring && isSearchAnimation && fragment.notificationTrigger != null) {
            Analytics analytics5 = Analytics.getInstance();
            PushData pushData = fragment.notificationTrigger;
            String pushName = pushData.getName();
            PushData pushData2 = fragment.notificationTrigger;
            String pushType = pushData2.getType();
            PushData pushData3 = fragment.notificationTrigger;
            String pushAction = pushData3.getAction().getAction();
            analytics5.logEvent("push_start", MapsKt.mapOf(new Pair("push_name", pushName), new Pair("push_type", pushType), new Pair("push_action", pushAction)));
        }
        // A fresh search run logs bigfiles_start with storage permission and fake_bigfiles_start
        // without it. A fresh trash run logs bigfiles_clean. Each event carries the controller's
        // generation as a string, and restored runs log nothing.
        if (!isRestoring && isSearchAnimation) {
            StorageScanViewModel storageScanViewModel4 = fragment.viewModel;
            if (storageScanViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (storageScanViewModel4.hasStoragePermission()) {
                StorageScanViewModel storageScanViewModel5 = fragment.viewModel;
                if (storageScanViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                fragment.trackProgress("bigfiles_start", String.valueOf(storageScanViewModel5.scanController.generation), MapsKt.emptyMap());
            } else {
                StorageScanViewModel storageScanViewModel6 = fragment.viewModel;
                if (storageScanViewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                fragment.trackProgress("fake_bigfiles_start", String.valueOf(storageScanViewModel6.scanController.generation), MapsKt.emptyMap());
            }
        } else if (actionId == R.raw.trash) {
            if (!isRestoring) {
                StorageScanViewModel storageScanViewModel7 = fragment.viewModel;
                if (storageScanViewModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                fragment.trackProgress("bigfiles_clean", String.valueOf(storageScanViewModel7.scanController.generation), MapsKt.emptyMap());
            }
        }
        // The interstitial load is requested only on a fresh start, so restoring the screen does
        // not request another ad.
        if (!isRestoring) {
            MediationWaterfall.Companion.get().loadAd(AdFormat.INTER, fragment.getMainActivity());
        }
        // Switches to the loading layout: the native ad, most panels and the list are hidden, and
        // the right panel and loading animation are shown. The animation is set to actionId.
        FragmentMainBinding fragmentMainBinding8 = fragment.binding;
        if (fragmentMainBinding8 != null) {
            NativeAdBinding nativeAdBinding = fragmentMainBinding8.errorStateBinding;
            NativeAdManager.hide(nativeAdBinding);
        }
        FragmentMainBinding fragmentMainBinding9 = fragment.binding;
        if (fragmentMainBinding9 != null) {
            fragmentMainBinding9.headerLayout.setVisibility(View.GONE);
        }
        FragmentMainBinding fragmentMainBinding10 = fragment.binding;
        if (fragmentMainBinding10 != null) {
            fragmentMainBinding10.rightPanel.setVisibility(View.VISIBLE);
        }
        FragmentMainBinding fragmentMainBinding11 = fragment.binding;
        if (fragmentMainBinding11 != null) {
            fragmentMainBinding11.bottomLeftLayout.setVisibility(View.GONE);
        }
        FragmentMainBinding fragmentMainBinding12 = fragment.binding;
        if (fragmentMainBinding12 != null) {
            fragmentMainBinding12.itemList.setVisibility(View.GONE);
        }
        FragmentMainBinding fragmentMainBinding13 = fragment.binding;
        if (fragmentMainBinding13 != null) {
            fragmentMainBinding13.footerLayout.setVisibility(View.GONE);
        }
        FragmentMainBinding fragmentMainBinding14 = fragment.binding;
        if (fragmentMainBinding14 != null) {
            fragmentMainBinding14.topBar.setVisibility(View.GONE);
        }
        FragmentMainBinding fragmentMainBinding15 = fragment.binding;
        if (fragmentMainBinding15 != null) {
            fragmentMainBinding15.actionLayout.setVisibility(View.GONE);
        }
        FragmentMainBinding fragmentMainBinding16 = fragment.binding;
        if (fragmentMainBinding16 != null) {
            fragmentMainBinding16.bottomRightLayout.setVisibility(View.GONE);
        }
        FragmentMainBinding fragmentMainBinding17 = fragment.binding;
        if (fragmentMainBinding17 != null) {
            fragmentMainBinding17.subtitleText.setVisibility(View.GONE);
        }
        FragmentMainBinding fragmentMainBinding18 = fragment.binding;
        if (fragmentMainBinding18 != null) {
            fragmentMainBinding18.loadingAnimation.setVisibility(View.VISIBLE);
        }
        FragmentMainBinding fragmentMainBinding19 = fragment.binding;
        if (fragmentMainBinding19 != null) {
            fragmentMainBinding19.loadingAnimation.setAnimation(actionId);
        }
        StorageScanViewModel storageScanViewModel8 = fragment.viewModel;
        if (storageScanViewModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // While the controller is in PROGRESS the animation plays; in any other state it jumps to
        // its end frame with progress 1.0.
        if (storageScanViewModel8.scanController.status.getValue() == CleanState.ProcessState.PROGRESS) {
            FragmentMainBinding fragmentMainBinding20 = fragment.binding;
            if (fragmentMainBinding20 != null) {
                fragmentMainBinding20.loadingAnimation.playAnimation();
            }
        } else {
            FragmentMainBinding fragmentMainBinding21 = fragment.binding;
            if (fragmentMainBinding21 != null) {
                fragmentMainBinding21.loadingAnimation.setProgress(1.0f);
            }
        }
        // The bar runs from 0 to 25000, the same range that the animator and the controller's
        // progress use.
        FragmentMainBinding fragmentMainBinding22 = fragment.binding;
        if (fragmentMainBinding22 != null) {
            fragmentMainBinding22.progressBar.setProgress(0);
        }
        FragmentMainBinding fragmentMainBinding23 = fragment.binding;
        if (fragmentMainBinding23 != null) {
            fragmentMainBinding23.progressBar.setMax(25000);
        }
        // Restoring shows the saved progress at once. The percentage uses integer division, so
        // progress 12500 shows 50% and 24999 shows 99%.
        if (isRestoring) {
            FragmentMainBinding fragmentMainBinding24 = fragment.binding;
            if (fragmentMainBinding24 != null) {
                ProgressBar progressBar = fragmentMainBinding24.progressBar;
                StorageScanViewModel storageScanViewModel9 = fragment.viewModel;
                if (storageScanViewModel9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The saved progress is cast from long to int for the bar.
                progressBar.setProgress((int) storageScanViewModel9.scanController.progress);
            }
            FragmentMainBinding fragmentMainBinding25 = fragment.binding;
            if (fragmentMainBinding25 != null) {
                TextView textView = fragmentMainBinding25.statusText;
                StringBuilder sb = new StringBuilder();
                StorageScanViewModel storageScanViewModel10 = fragment.viewModel;
                if (storageScanViewModel10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                sb.append((storageScanViewModel10.scanController.progress * 100L) / 25000L);
                sb.append('%');
                textView.setText(sb.toString());
            }
            FragmentMainBinding fragmentMainBinding26 = fragment.binding;
            if (fragmentMainBinding26 != null) {
                TextView textView2 = fragmentMainBinding26.valueText;
                StorageScanViewModel storageScanViewModel11 = fragment.viewModel;
                if (storageScanViewModel11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                textView2.setText(storageScanViewModel11.scanController.statusText);
            }
            StorageScanViewModel storageScanViewModel12 = fragment.viewModel;
            if (storageScanViewModel12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // A restored run that is no longer in PROGRESS stops here, leaving its final state on
            // screen without starting an animator.
            if (storageScanViewModel12.scanController.status.getValue() != CleanState.ProcessState.PROGRESS) {
                return Unit.INSTANCE;
            }
        }
        List entries;
        // The trash action steps through the selection saved as lastResults. The scan action lists
        // the top-level entries of external storage, each as a ConfigEntry of name, path and 0.
        if (actionId == R.raw.trash) {
            StorageScanViewModel storageScanViewModel13 = fragment.viewModel;
            if (storageScanViewModel13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            entries = storageScanViewModel13.lastResults;
        } else {
            ArrayList arrayList3 = new ArrayList();
            entries = arrayList3;
            File[] listFiles = new File(Environment.getExternalStorageDirectory().getPath()).listFiles();
            // listFiles returns null when the directory cannot be read, which leaves the list
            // empty.
            if (listFiles != null) {
                for (File file : listFiles) {
                    arrayList3.add(new ConfigEntry(Objects.requireNonNull(file.getName()), Objects.requireNonNull(file.getPath()), Long.valueOf(0L)));
                }
            }
        }
        // An empty list counts as one entry so the step computation never divides by zero. For
        // example, 3 entries give ceil(8333.33) + 1 = 8335 per entry, and an empty list gives
        // 25001.
        int size = entries.size();
        if (size < 1) {
            size = 1;
        }
        // progress units per entry, out of the 25000 total
        final int stepSize = (int) Math.ceil(25000.0 / size) + 1;
        // Starts at -1 and is handed to ProgressUpdateAction2 along with the entry list and step
        // size.
        final Ref.IntRef progressState = new Ref.IntRef();
        progressState.element = -1;
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        StorageScanViewModel storageScanViewModel14 = fragment.viewModel;
        if (storageScanViewModel14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Passed to CustomValueAnimator alongside the 25000 total; on a restored run it is the
        // controller's saved progress.
        final long startProgress = storageScanViewModel14.scanController.progress;
        (fragment.animationHelper = new CustomValueAnimator(viewLifecycleOwner, 25000L, new ProgressUpdateAction2(fragment, entries, progressState, stepSize, actionId), startProgress, new CleaningFinishedCallback(actionId, fragment))).start();
        // The animator is kept in fragment.animationHelper. If the fragment is already paused, the
        // animator is paused right after it starts.
        if (fragment.isPaused) {
            final CustomValueAnimator customValueAnimator = fragment.animationHelper;
            if (customValueAnimator != null) {
                customValueAnimator.pause();
            }
        }
        return Unit.INSTANCE;
    }
}
