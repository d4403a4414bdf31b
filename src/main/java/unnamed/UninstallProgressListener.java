/*
 * Progress callback: each Long tick is shown as a percent of 25000 and moves a progress bar, then
 * the bar's progress divided by stepDivisor becomes an index into packages. The shared
 * progressState holds the last index handled, so per-package work runs only when that index
 * changes. For the search action the status line names the package; for the trash action the
 * listener also recolours the fragment's progress views under lifecycle guards, pauses the
 * fragment's animator and asks the system to uninstall that package. Every tick ends by possibly
 * speeding up the animator once an ad is ready.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.app.App;

import java.util.ArrayList;

import androidx.lifecycle.Lifecycle;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UninstallProgressListener implements Function1<Long, Unit> {
    /**
     * Each Ref is a holder shared with the creator, so views set or cleared there after
     * construction are seen on the next tick; a null element skips that view's update.
     */
    public final Ref.ObjectRef progressLabel;
    public final Ref.ObjectRef progressBar;
    public final ArrayList packages;
    public final Ref.IntRef progressState;
    /**
     * Progress units per package: index = progress / stepDivisor, e.g. 12500 / 5000 = 2. It must
     * be non-zero, and the index must stay below packages.size() for apps.get to succeed.
     */
    public final int stepDivisor;
    /**
     * Raw resource id matched against R.raw.search_cleaner and R.raw.trash; any other value only
     * updates the percent text and bar.
     */
    public final int actionType;
    public final Ref.ObjectRef statusLabel;
    public final AppsManagerFragment fragment;

    public UninstallProgressListener(Ref.ObjectRef progressLabel, Ref.ObjectRef progressBar, ArrayList packages, Ref.IntRef progressState, int stepDivisor, int actionType, Ref.ObjectRef statusLabel, AppsManagerFragment fragment) {
        this.progressLabel = progressLabel;
        this.progressBar = progressBar;
        this.packages = packages;
        this.progressState = progressState;
        this.stepDivisor = stepDivisor;
        this.actionType = actionType;
        this.statusLabel = statusLabel;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Long obj) {
        long longValue = (Long) obj;
        TextView percentText = (TextView) this.progressLabel.element;
        if (percentText != null) {
            // Truncated percent of a fixed 25000 total: 12500 gives 50%, and values above 25000
            // give more than 100%.
            percentText.setText(((int) ((longValue / 25000.0d) * 100.0d)) + "%");
        }
        Ref.ObjectRef ref = this.progressBar;
        ProgressBar bar = (ProgressBar) ref.element;
        if (bar != null) {
            bar.setProgress((int) longValue);
        }
        ArrayList apps = this.packages;
        // The index comes from the bar's current progress, or 0 with no bar. Example: stored 1,
        // progress 12500 and stepDivisor 5000 give 2, so package 2 is handled and 2 is stored.
        if (!apps.isEmpty() && this.progressState.element != (ref.element != null ? ((ProgressBar) ref.element).getProgress() : 0) / this.stepDivisor) {
            this.progressState.element = (ref.element != null ? ((ProgressBar) ref.element).getProgress() : 0) / this.stepDivisor;
            int action = this.actionType;
            Ref.ObjectRef statusRef = this.statusLabel;
            AppsManagerFragment fragment = this.fragment;
            if (action == R.raw.search_cleaner) {
                TextView statusText = (TextView) statusRef.element;
                if (statusText != null) {
                    statusText.setText(fragment.getString(R.string.search) + ": " + ((AppInfo) apps.get(this.progressState.element)).name);
                }
            } else if (action == R.raw.trash) {
                // Set before any uninstall attempt; cleared below only when the package is already
                // gone.
                fragment.resultPending = true;
                TextView statusText2 = (TextView) statusRef.element;
                if (statusText2 != null) {
                    statusText2.setText(fragment.getString(R.string.delete) + ": " + ((AppInfo) apps.get(this.progressState.element)).name);
                }
                FragmentAppsManagerBinding fragmentAppsManagerBinding = null;
                // Reading the binding may throw; the error is logged and reported, and the null
                // binding then routes to the skip branch.
                try {
                    fragmentAppsManagerBinding = fragment.binding;
                } catch (Exception e) {
                    Log.e("BaseFragment", "withBinding getter failed in AppsManagerFragment", e);
                    Analytics.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(new Pair("fragment", AppsManagerFragment.class.getSimpleName()), new Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                }
                boolean viewPresent = fragment.getView() != null;
                // No recolouring without both a binding and a view; the skip event records which
                // was missing and the lifecycle state, NO_VIEW without a view or UNAVAILABLE if
                // reading it throws.
                if (fragmentAppsManagerBinding == null || !viewPresent) {
                    String simpleName = AppsManagerFragment.class.getSimpleName();
                    Log.w("BaseFragment", "withBinding skipped (binding=" + (fragmentAppsManagerBinding != null) + ", viewPresent=" + viewPresent + ") in " + simpleName);
                    Analytics analytics = Analytics.Companion.getInstance();
                    Pair fragmentPair = new Pair("fragment", AppsManagerFragment.class.getSimpleName());
                    Pair bindingNullPair = new Pair("binding_null", String.valueOf(fragmentAppsManagerBinding == null));
                    Pair viewNullPair = new Pair("view_null", String.valueOf(!viewPresent));
                    String lifecycleState = "NO_VIEW";
                    if (viewPresent) {
                        try {
                            lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                            lifecycleState = "UNAVAILABLE";
                        }
                    }
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair("lifecycle_state", lifecycleState)));
                } else {
                    // Stays null if the lifecycle lookup throws, which is then handled like
                    // DESTROYED.
                    Lifecycle.State state = null;
                    try {
                        state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                    }
                    // Views are touched only while the view lifecycle is not destroyed; errors
                    // while recolouring are logged and reported, not rethrown.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            TextView progressText = fragmentAppsManagerBinding.cleanStatusProgressText;
                            Resources resources = fragment.getResources();
                            int defaultColor = R.color.color_technical_default;
                            progressText.setTextColor(resources.getColor(defaultColor));
                            fragmentAppsManagerBinding.cleanStatusProgressBar.setProgressTintList(ColorStateList.valueOf(fragment.getResources().getColor(defaultColor)));
                        } catch (Exception e) {
                            Log.e("BaseFragment", "withBinding ERROR in AppsManagerFragment", e);
                            Analytics.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(new Pair("fragment", AppsManagerFragment.class.getSimpleName()), new Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in AppsManagerFragment");
                        Analytics analytics = Analytics.Companion.getInstance();
                        Pair fragmentPair = new Pair("fragment", AppsManagerFragment.class.getSimpleName());
                        Pair bindingNullPair = new Pair("binding_null", "false");
                        Pair viewNullPair = new Pair("view_null", String.valueOf(!viewPresent));
                        String lifecycleState = state != null ? state.name() : "UNAVAILABLE";
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair("lifecycle_state", lifecycleState)));
                    }
                }
                // The uninstall steps run whether or not recolouring happened; the index is stored
                // on the fragment before the dialog is requested.
                fragment.pendingIndex = this.progressState.element;
                // Paused here and again after the intent is launched; resumed below only when the
                // package is missing.
                CustomValueAnimator customValueAnimator = fragment.animator;
                if (customValueAnimator != null) {
                    customValueAnimator.pause();
                }
                AppsManagerViewModel appsManagerViewModel = fragment.viewModel;
                if (appsManagerViewModel == null) {
                    // Throws UninitializedPropertyAccessException when viewModel is unset, so
                    // control never reaches the throw after it.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                AppInfo appInfo = (AppInfo) apps.get(this.progressState.element);
                Context safeContext = fragment.getSafeContext();
                // Set before the package check and cleared only in the not-found branch.
                App.isSystemDialogShowing = true;
                String packageName = appInfo.packageName;
                UserAppsCache userAppsCache = UserAppsCache.INSTANCE;
                try {
                    // Throws NameNotFoundException when the package is not installed, which skips
                    // the intent.
                    safeContext.getPackageManager().getPackageInfo(packageName, 0);
                    Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                    intent.setData(Uri.fromParts("package", packageName, null));
                    // Asks the system uninstaller to return a result, delivered to the fragment
                    // under the view model's uninstallRequestCode.
                    intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                    fragment.startActivityForResult(intent, appsManagerViewModel.uninstallRequestCode);
                    CustomValueAnimator customValueAnimator2 = fragment.animator;
                    if (customValueAnimator2 != null) {
                        customValueAnimator2.pause();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // The app is already gone, so only the cached entry is dropped, and the run goes
                    // on as after an uninstall result, with no dialog awaited.
                    userAppsCache.removeAppInfo(safeContext, packageName);
                    fragment.resultPending = false;
                    App.isSystemDialogShowing = false;
                    if (customValueAnimator != null) {
                        customValueAnimator.resume();
                    }
                }
            }
        }
        // Checked on every tick whatever the action: an INTER adapter present, or app-open ads not
        // allowed, plus an ad ready in the view model, leads to a speed-up.
        if (MediationWaterfall.Companion.get().hasAdapterFor(AdFormat.INTER) || !MediationWaterfall.Companion.get().isAppOpenAllowed()) {
            AppsManagerViewModel appsManagerViewModel2 = this.fragment.viewModel;
            if (appsManagerViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (appsManagerViewModel2.getAdReady()) {
                CustomValueAnimator customValueAnimator3 = this.fragment.animator;
                // Equivalent to the animator being present and not yet accelerated.
                if ((customValueAnimator3 == null || !customValueAnimator3.getAccelerated()) && customValueAnimator3 != null) {
                    customValueAnimator3.speedUp();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
