package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/** Holds the views of the activity layout (activity_main). */
public final class ActivityMainBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final FrameLayout containerView;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView homeButton;

    @NonNull
    public final LinearLayout bottomNavigation;

    @NonNull
    public final LoaderView loader;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final DialogOverlayBinding exitWithoutScanDialog;

    @NonNull
    public final DialogOverlayBinding stopCleaningDialog;

    @NonNull
    public final RewardedDownloadDialogBinding rewardedDownloadDialog;

    @NonNull
    public final DialogOverlayBinding limitPremiumDialog;

    @NonNull
    public final RateDialogBinding rateDialog;

    @NonNull
    public final DialogOverlayBinding notFinishedPayWallDialog;

    @NonNull
    public final DialogOverlayBinding disableWidgetDialog;

    @NonNull
    public final DialogOverlayBinding updateRequiredDialog;

    @NonNull
    public final MergeRequestDialogBinding mergeRequestDialog;

    @NonNull
    public final MergeSelectorDialogBinding mergeSelectorDialog;

    @NonNull
    public final DangerousAppsAppDetailsDialogBinding appDetailsDialog;

    @NonNull
    public final SystemAppDetailsDialogBinding systemAppDialog;

    @NonNull
    public final DangerAppDeleteDialogBinding deleteDialog;

    private ActivityMainBinding(@NonNull View root) {
        this.root = (FrameLayout) root;
        this.contentContainer = root.findViewById(R.id.mainActivityContent);
        this.containerView = root.findViewById(R.id.containerView);
        this.backButton = root.findViewById(R.id.backButton);
        this.homeButton = root.findViewById(R.id.homeButton);
        this.bottomNavigation = root.findViewById(R.id.bottomNavigation);
        this.loader = root.findViewById(R.id.loader);
        this.adContainer = root.findViewById(R.id.appOpenAdContainer);
        this.exitWithoutScanDialog = DialogOverlayBinding.bind(root.findViewById(R.id.exitWithoutScanDialog));
        this.stopCleaningDialog = DialogOverlayBinding.bind(root.findViewById(R.id.stopCleaningDialog));
        this.mergeRequestDialog = MergeRequestDialogBinding.bind(root.findViewById(R.id.mergeRequestDialog));
        this.mergeSelectorDialog = MergeSelectorDialogBinding.bind(root.findViewById(R.id.mergeSelectorDialog));
        this.notFinishedPayWallDialog = DialogOverlayBinding.bind(root.findViewById(R.id.notFinishedPayWallDialog));
        this.disableWidgetDialog = DialogOverlayBinding.bind(root.findViewById(R.id.disableWidgetDialog));
        this.updateRequiredDialog = DialogOverlayBinding.bind(root.findViewById(R.id.updateRequiredDialog));
        this.rateDialog = RateDialogBinding.bind(root.findViewById(R.id.rateDialog));
        this.limitPremiumDialog = DialogOverlayBinding.bind(root.findViewById(R.id.limitPremiumDialog));
        this.rewardedDownloadDialog = RewardedDownloadDialogBinding.bind(root.findViewById(R.id.rewardedDownloadDialog));
        this.appDetailsDialog = DangerousAppsAppDetailsDialogBinding.bind(root.findViewById(R.id.dangerousAppsAppDetailsDialog));
        this.systemAppDialog = SystemAppDetailsDialogBinding.bind(root.findViewById(R.id.systemAppDetailsDialog));
        this.deleteDialog = DangerAppDeleteDialogBinding.bind(root.findViewById(R.id.dangerAppDeleteDialog));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
