/*
 * Runs one of two callbacks selected by type, with owner cast to the matching host. Type 0
 * refreshes a BigFilesFragment's freed-space view after a trash result, but only when the result
 * version still matches and the binding, view and view lifecycle can be used. Apart from a missing
 * viewModel, failures and skips there are logged and sent to analytics instead of being thrown.
 * Any other type handles a back press on MainActivity: it dismisses and resets the overlay
 * dialogs, re-navigates when dialogs were recorded as hidden, and falls back to fragment or route
 * back navigation when nothing was hidden. The invoke argument is ignored.
 */
package unnamed;

import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class FragmentDialogTask implements Function1<Object, Object> {
    public final int type;
    public final Object owner;

    /**
     * Takes owner before type, the reverse of the field order.
     */
    public FragmentDialogTask(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.type) {
            case 0:
                // Nothing happens unless the trash result is visible; the call then just returns
                // Unit.
                BigFilesFragment bigFilesFragment = (BigFilesFragment) this.owner;
                if (bigFilesFragment.isTrashResultVisible()) {
                    long lastTimestamp = bigFilesFragment.lastTimestamp;
                    StorageScanViewModel bigFilesViewModel = bigFilesFragment.viewModel;
                    androidx.lifecycle.Lifecycle.State lifecycleState = null;
                    // A null viewModel means the late-initialised property was read before it was
                    // assigned; this throws instead of returning.
                    if (bigFilesViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Refreshes only when lastTimestamp equals the controller's resultVersion, so
                    // a callback for an older result is ignored; lastTimestamp 5 against
                    // resultVersion 6 skips everything below.
                    if (lastTimestamp == bigFilesViewModel.scanController.resultVersion) {
                        FragmentMainBinding baseFragmentBinding;
                        // Reading the binding is guarded: if the getter throws, its message (or
                        // "unknown"), type and stack trace are reported, and the binding counts as
                        // null so the skip path runs.
                        try {
                            baseFragmentBinding = bigFilesFragment.binding;
                        } catch (Exception e) {
                            Log.e("BaseFragment", "withBinding getter failed in " + BigFilesFragment.class.getSimpleName(), e);
                            String message = e.getMessage();
                            Analytics.getInstance().logEvent("binding_getter_error", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName()), new kotlin.Pair("error", (message == null ? "unknown" : message)), new kotlin.Pair("error_type", e.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(e))));
                            baseFragmentBinding = null;
                        }
                        // Computed once and reused both for the decision and for the skip report.
                        boolean viewPresent = bigFilesFragment.getView() != null;
                        if (baseFragmentBinding != null && viewPresent) {
                            try {
                                // A lookup that throws leaves lifecycleState null, which takes the
                                // same skip path as DESTROYED.
                                lifecycleState = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception unused) {
                            }
                            // Any state except DESTROYED, such as INITIALIZED or CREATED, still
                            // allows the update.
                            if (lifecycleState != null && lifecycleState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                                try {
                                    // Errors from bindFreedSpace are caught and reported as
                                    // binding_block_error, so they never leave this callback.
                                    bigFilesFragment.bindFreedSpace(baseFragmentBinding);
                                } catch (Exception e) {
                                    Log.e("BaseFragment", "withBinding ERROR in " + BigFilesFragment.class.getSimpleName(), e);
                                    String message = e.getMessage();
                                    Analytics.getInstance().logEvent("binding_block_error", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName()), new kotlin.Pair("error", (message == null ? "unknown" : message)), new kotlin.Pair("error_type", e.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(e))));
                                }
                            } else {
                                // Binding and view are both present here, so binding_null is fixed
                                // at "false", and lifecycle_state is UNAVAILABLE when the lookup
                                // failed.
                                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + BigFilesFragment.class.getSimpleName());
                                Analytics.getInstance().logEvent("binding_update_skipped", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName()), new kotlin.Pair("binding_null", "false"), new kotlin.Pair("view_null", String.valueOf(!viewPresent)), new kotlin.Pair("lifecycle_state", (lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE"))));
                            }
                        } else {
                            // Reached when the binding, the view or both are missing.
                            // lifecycle_state is NO_VIEW without a view; otherwise it is the view
                            // lifecycle state's name, or UNAVAILABLE if reading it throws.
                            Log.w("BaseFragment", "withBinding skipped (binding=" + (baseFragmentBinding != null) + ", viewPresent=" + (viewPresent) + ") in " + BigFilesFragment.class.getSimpleName());
                            String lifecycleName = "UNAVAILABLE";
                            if (viewPresent) {
                                try {
                                    lifecycleName = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                } catch (Exception unused) {
                                }
                            } else {
                                lifecycleName = "NO_VIEW";
                            }
                            Analytics.getInstance().logEvent("binding_update_skipped", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName()), new kotlin.Pair("binding_null", String.valueOf(baseFragmentBinding == null)), new kotlin.Pair("view_null", String.valueOf(!viewPresent)), new kotlin.Pair("lifecycle_state", lifecycleName)));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // The whole back press is ignored while back is blocked, a back action is pending
                // or a dialog is animating, so it neither dismisses dialogs nor navigates.
                MainActivity mainActivity = (MainActivity) this.owner;
                if (!mainActivity.isBackBlocked && mainActivity.pendingBackAction == null && !mainActivity.isDialogAnimating) {
                                        Log.d("AnalyticsInfo", "All dialogs hidden");
                    // dialogHidden is set by any dismissal that reports a shown dialog;
                    // hiddenDialogs is passed only to the dismissDialog calls and decides the
                    // re-navigation below.
                    Ref.BooleanRef dialogHidden = new Ref.BooleanRef();
                    ArrayList<Integer> hiddenDialogs = new ArrayList<>();
                    boolean z;
                    try {
                                                Log.d("AnalyticsInfo", "hideAllDialogs");
                        // setRenderEffect exists from API 31, so older devices skip this step;
                        // passing null removes any render effect on the main content view, and a
                        // failure is only logged.
                        if (Build.VERSION.SDK_INT >= 31) {
                            try {
                                View content = mainActivity.findViewById(R.id.mainActivityContent);
                                if (content != null) {
                                    content.setRenderEffect(null);
                                }
                            } catch (Exception e) {
                                Log.d("AnalyticsInfo", "Error resetting render effect: " + e.getMessage());
                            }
                        }
                        // The first dialogs go through the static dismissDialog helper with a
                        // per-dialog flag (true for the first three, false for the next two), all
                        // sharing the same flag holder and list.
                        MainActivity.dismissDialog(mainActivity, dialogHidden, hiddenDialogs, R.id.stopCleaningDialog, true);
                        MainActivity.dismissDialog(mainActivity, dialogHidden, hiddenDialogs, R.id.onAppBackStackedDialog, true);
                        MainActivity.dismissDialog(mainActivity, dialogHidden, hiddenDialogs, R.id.stopSecureDialog, true);
                        MainActivity.dismissDialog(mainActivity, dialogHidden, hiddenDialogs, R.id.realtimePermissionManagerDialog, false);
                        MainActivity.dismissDialog(mainActivity, dialogHidden, hiddenDialogs, R.id.exitWithoutScanDialog, false);
                        // The rest use dismissDialogIfShown, which returns a Boolean: true sets
                        // dialogHidden, while null or false leaves it as it was.
                        Boolean premiumShown = mainActivity.dismissDialogIfShown(R.id.premiumDialog);
                        if (premiumShown != null && premiumShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean notificationActionShown = mainActivity.dismissDialogIfShown(R.id.notificationActionDialog);
                        if (notificationActionShown != null && notificationActionShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean deleteRequestShown = mainActivity.dismissDialogIfShown(R.id.deleteRequestDialog);
                        if (deleteRequestShown != null && deleteRequestShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean limitPremiumShown = mainActivity.dismissDialogIfShown(R.id.limitPremiumDialog);
                        if (limitPremiumShown != null && limitPremiumShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean appDetailsShown = mainActivity.dismissDialogIfShown(R.id.appDetailsDialog);
                        if (appDetailsShown != null && appDetailsShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean dangerousAppsAppDetailsShown = mainActivity.dismissDialogIfShown(R.id.dangerousAppsAppDetailsDialog);
                        if (dangerousAppsAppDetailsShown != null && dangerousAppsAppDetailsShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean systemAppDetailsShown = mainActivity.dismissDialogIfShown(R.id.systemAppDetailsDialog);
                        if (systemAppDetailsShown != null && systemAppDetailsShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean trashBinOnboardingShown = mainActivity.dismissDialogIfShown(R.id.trashBinOnboardingDialog);
                        if (trashBinOnboardingShown != null && trashBinOnboardingShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean trashBinCheckTrashShown = mainActivity.dismissDialogIfShown(R.id.trashBinCheckTrashDialog);
                        if (trashBinCheckTrashShown != null && trashBinCheckTrashShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean dangerAppDeleteShown = mainActivity.dismissDialogIfShown(R.id.dangerAppDeleteDialog);
                        if (dangerAppDeleteShown != null && dangerAppDeleteShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean rateShown = mainActivity.dismissDialogIfShown(R.id.rateDialog);
                        if (rateShown != null && rateShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean notFinishedOnboardShown = mainActivity.dismissDialogIfShown(R.id.notFinishedOnboardDialog);
                        if (notFinishedOnboardShown != null && notFinishedOnboardShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean notFinishedPayWallShown = mainActivity.dismissDialogIfShown(R.id.notFinishedPayWallDialog);
                        if (notFinishedPayWallShown != null && notFinishedPayWallShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean adPreparingLockShown = mainActivity.dismissDialogIfShown(R.id.adPreparingLockDialog);
                        if (adPreparingLockShown != null && adPreparingLockShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean disableWidgetShown = mainActivity.dismissDialogIfShown(R.id.disableWidgetDialog);
                        if (disableWidgetShown != null && disableWidgetShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        Boolean updateRequiredShown = mainActivity.dismissDialogIfShown(R.id.updateRequiredDialog);
                        if (updateRequiredShown != null && updateRequiredShown.booleanValue()) {
                            dialogHidden.element = true;
                        }
                        // Hiding the rewarded download dialog also cancels the activity's
                        // countdown timer when one exists.
                        Boolean rewardedDownloadShown = mainActivity.dismissDialogIfShown(R.id.rewardedDownloadDialog);
                        if (rewardedDownloadShown != null && rewardedDownloadShown.booleanValue()) {
                            dialogHidden.element = true;
                            CountDownTimer countDownTimer = mainActivity.rewardedCountDownTimer;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                        // The reset pass runs after the dismissal attempts whether or not anything
                        // was hidden; exitWithoutScanDialog uses its own reset method.
                        mainActivity.resetDialog(R.id.stopCleaningDialog);
                        mainActivity.resetDialog(R.id.onAppBackStackedDialog);
                        mainActivity.resetDialog(R.id.stopSecureDialog);
                        mainActivity.resetDialog(R.id.realtimePermissionManagerDialog);
                        mainActivity.resetExitWithoutScanDialog();
                        mainActivity.resetDialog(R.id.premiumDialog);
                        mainActivity.resetDialog(R.id.notificationActionDialog);
                        mainActivity.resetDialog(R.id.deleteRequestDialog);
                        mainActivity.resetDialog(R.id.limitPremiumDialog);
                        mainActivity.resetDialog(R.id.appDetailsDialog);
                        mainActivity.resetDialog(R.id.dangerousAppsAppDetailsDialog);
                        mainActivity.resetDialog(R.id.systemAppDetailsDialog);
                        mainActivity.resetDialog(R.id.trashBinOnboardingDialog);
                        mainActivity.resetDialog(R.id.trashBinCheckTrashDialog);
                        mainActivity.resetDialog(R.id.dangerAppDeleteDialog);
                        mainActivity.resetDialog(R.id.rateDialog);
                        mainActivity.resetDialog(R.id.notFinishedOnboardDialog);
                        mainActivity.resetDialog(R.id.notFinishedPayWallDialog);
                        mainActivity.resetDialog(R.id.adPreparingLockDialog);
                        mainActivity.resetDialog(R.id.disableWidgetDialog);
                        mainActivity.resetDialog(R.id.rewardedDownloadDialog);
                        // When the dismiss helpers left hiddenDialogs non-empty, the current
                        // screen is sent again as a Navigate event; a null currentScreen skips
                        // this.
                        if (!hiddenDialogs.isEmpty()) {
                            String currentScreen = mainActivity.getNavigationViewModel().currentScreen;
                            if (currentScreen != null) {
                                NavigationViewModel navigationViewModel = mainActivity.getNavigationViewModel();
                                navigationViewModel.events.send(new NavigationViewModel.Event.Navigate(currentScreen));
                            }
                        }
                        // Only the shared flag decides the result, not the list.
                        z = dialogHidden.element;
                    } catch (Exception e) {
                        // Any exception here counts as nothing hidden, so the press falls through
                        // to back navigation; dialogs after the failing call are neither dismissed
                        // nor reset.
                        Log.d("AnalyticsInfo", "Unexpected error in hideAllDialogs: " + e.getMessage());
                        z = false;
                    }
                    // Nothing was hidden: let the current fragment consume the back press, else navigate back
                    if (!z) {
                        Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentById(R.id.containerView);
                        // NavigateBack runs when the fragment is no BackPressHandler or its
                        // handleBackPressed returns false.
                        if (!(fragment instanceof BackPressHandler) || !((BackPressHandler) fragment).handleBackPressed()) {
                            mainActivity.getRouter().navigate(new NavigateBack());
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
