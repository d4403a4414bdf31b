/*
 * Handles a tap on an app in the dangerous-apps list by opening one of three dialogs in the main
 * activity and filling in its views and buttons. An app with a pending delete request gets the
 * delete dialog. Otherwise, a system app gets a short system-app dialog and any other app gets the
 * full details dialog. Every click listener set here is wrapped in SafeClickListener. If the
 * fragment has no main activity, nothing is shown.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DangerousAppsStateHandler implements Function1<AppInfo, Unit> {
    public final DangerousAppsFragment fragment;
    /**
     * This list is only handed to AppActionCallback for the delete flows and is not read here
     * otherwise.
     */
    public final List<AppInfo> items;

    public DangerousAppsStateHandler(DangerousAppsFragment fragment, List<AppInfo> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Unit invoke(AppInfo appInfo) {
        DangerousAppsFragment fragment = this.fragment;
        // A null activity skips all dialog work, and the method still returns Unit.
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            DangerousAppsViewModel viewModel = fragment.viewModel;
            // viewModel must already be assigned; if it is null, an
            // UninitializedPropertyAccessException naming viewModel is thrown before any dialog
            // opens.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The category is captured once, at tap time, so later button actions use the category
            // that was selected when the dialog opened.
            ScanCategory scanCategory = viewModel.selectedCategory;
            // Built before the branch is chosen and shared by whichever delete action the branch
            // wires.
            AppActionCallback deleteCallback = new AppActionCallback(items, appInfo, fragment);
            // Passed only to the trust button's TrustAppAction.
            AppAction appCallback = new AppAction(1, fragment, appInfo);
            String name = appInfo.name;
            String packageName = appInfo.packageName;
            // deleteRequested is checked before isSystemApp, so a pending deletion shows the
            // delete dialog even for a system app.
            if (!appInfo.deleteRequested) {
                if (!appInfo.isSystemApp) {
                    // All three branches pass the same showDialog arguments, and only the dialog
                    // id differs.
                    activity.showDialog(
                            150L, R.id.mainActivityContent,
                            R.id.dangerousAppsAppDetailsDialog, 50L, true);
                    // binding is re-read and null-checked before each use; a null value throws
                    // UninitializedPropertyAccessException naming binding.
                    ActivityMainBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The close button here acts through the captured category rather than only
                    // closing the dialog.
                    binding.appDetailsDialog.closeButton.setOnClickListener(new SafeClickListener(new CategoryClickAction(scanCategory, activity)));
                    ActivityMainBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.appDetailsDialog.appIcon.setImageDrawable(appInfo.icon);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.appDetailsDialog.appName.setText(name);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.appDetailsDialog.appPackage.setText(packageName);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The size is shown as text produced by SizeFormatter.format.
                    binding.appDetailsDialog.appSize.setText(SizeFormatter.format(appInfo.size));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.appDetailsDialog.openButton.setOnClickListener(new SafeClickListener(new OpenAppAction(activity, appInfo)));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.appDetailsDialog.settingsButton.setOnClickListener(new SafeClickListener(new AppSettingsAction(0, activity, appInfo)));
                    // With no tags, the field shows the not_found string.
                    if (appInfo.tags.isEmpty()) {
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.appDetailsDialog.appTags
                                .setText(activity.getString(R.string.not_found));
                    } else {
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Kotlin joinToString with limit -1 joins every tag without truncation,
                        // using ", " and no prefix or suffix. Each tag is first converted by
                        // ItemLabeler(1), so two tags labelled X and Y show as "X, Y".
                        binding.appDetailsDialog.appTags.setText(
                                CollectionsKt.joinToString(appInfo.tags, ", ", "", "", -1, "...", new ItemLabeler(1)));
                    }
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Uses a different AppActionCallback constructor from deleteCallback:
                    // category, activity and app, with no list.
                    binding.appDetailsDialog.ignoreButton.setOnClickListener(new SafeClickListener(new AppActionCallback(scanCategory, activity, appInfo)));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.appDetailsDialog.shareButton.setOnClickListener(new SafeClickListener(new AppAction(2, activity, appInfo)));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Trust gets the AppAction built earlier, not an action on the activity.
                    binding.appDetailsDialog.trustButton.setOnClickListener(new SafeClickListener(new TrustAppAction(scanCategory, activity, appCallback)));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Delete uses the shared deleteCallback, which holds the list and the
                    // fragment.
                    binding.appDetailsDialog.deleteButton.setOnClickListener(new SafeClickListener(new DeleteAppAction(activity, scanCategory, deleteCallback)));
                } else {
                    activity.showDialog(
                            150L, R.id.mainActivityContent,
                            R.id.systemAppDetailsDialog, 50L, true);
                    ActivityMainBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The system-app dialog only offers close and a message; no action buttons are
                    // wired.
                    binding2.systemAppDialog.closeButton.setOnClickListener(new SafeClickListener(new ActivityAction(activity, 5)));
                    binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The message is the package name, a space, then the is_a_system_application
                    // string.
                    binding2.systemAppDialog.messageText.setText(packageName + " " +
                            activity.getString(R.string.is_a_system_application));
                }
            } else {
                // Shown when a delete request is already pending for this app.
                activity.showDialog(150L, R.id.mainActivityContent,
                        R.id.dangerAppDeleteDialog, 50L, true);
                ActivityMainBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.deleteDialog.cancelButton.setOnClickListener(new SafeClickListener(new CloseDialogAction(activity, 2)));
                binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.deleteDialog.appName.setText(name);
                binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.deleteDialog.appPackage.setText(packageName);
                binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.deleteDialog.appSize.setText(SizeFormatter.format(appInfo.size));
                binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Confirmation goes through ConfirmDeleteAction with the captured category and the
                // shared deleteCallback.
                binding3.deleteDialog.deleteButton.setOnClickListener(new SafeClickListener(new ConfirmDeleteAction(0, activity, scanCategory, deleteCallback)));
            }
        }

        // The result is Unit.INSTANCE on every path that does not throw.
        return Unit.INSTANCE;
    }
}
