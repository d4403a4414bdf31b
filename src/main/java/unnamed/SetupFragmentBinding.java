/*
 * Holds, as final non-null fields, the views of the permission setup screen that its fragment and
 * SetupViewModel work on. Each permission has a Granted part and a NonGranted part, and
 * SetupViewModel.updatePermissionParts shows exactly one of each pair. The buttons correspond to
 * the ViewModel's request handlers of matching names.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of layout fragment_setup that its fragment uses; the fragment looks them up.
 */
public final class SetupFragmentBinding {
    /**
     * The outermost view of the layout.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Asks for the Android/data grant, in the row that SetupViewModel shows only on API 30 to 32.
     */
    @NonNull
    public final TextView androidDataFolderBtn;

    /**
     * Its visibility follows the API level alone. The granted pair for Android/data is still
     * updated while this row is hidden.
     */
    @NonNull
    public final LinearLayout androidDataFolderPermissionPart;

    /**
     * SetupViewModel.show always sets a Granted part and its NonGranted part to opposite
     * visibilities. Adding a permission needs both views and a new show call.
     */
    @NonNull
    public final LinearLayout androidDataFolderPermissionPartGranted;

    @NonNull
    public final LinearLayout androidDataFolderPermissionPartNonGranted;

    /**
     * The back control. SetupViewModel.onBackBtnClick navigates back.
     */
    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final LinearLayout contactsPermissionPartGranted;

    @NonNull
    public final LinearLayout contactsPermissionPartNonGranted;

    /**
     * SetupViewModel opens the system's Do Not Disturb access settings on every tap of this
     * button, even once access is granted.
     */
    @NonNull
    public final TextView doNotDisturbBtn;

    @NonNull
    public final LinearLayout doNotDisturbPermissionPartGranted;

    @NonNull
    public final LinearLayout doNotDisturbPermissionPartNonGranted;

    @NonNull
    public final TextView enableContactsBtn;

    /**
     * Its handler asks for notification permission only while notifications are off; otherwise a
     * tap does nothing.
     */
    @NonNull
    public final TextView enableNotificationsBtn;

    @NonNull
    public final TextView enableUsageStatisticsBtn;

    @NonNull
    public final LinearLayout notificationPermissionPartGranted;

    @NonNull
    public final LinearLayout notificationPermissionPartNonGranted;

    /**
     * Its handler requests all-files access only while storage access is missing.
     */
    @NonNull
    public final TextView storageAccessBtn;

    @NonNull
    public final LinearLayout storageAccessPermissionPartGranted;

    @NonNull
    public final LinearLayout storageAccessPermissionPartNonGranted;

    @NonNull
    public final LinearLayout usageStatisticsPermissionPartGranted;

    @NonNull
    public final LinearLayout usageStatisticsPermissionPartNonGranted;

    /**
     * Only stores the given views, with no lookup and no null check. The caller must pass views
     * from the inflated fragment_setup layout in this parameter order.
     */
    public SetupFragmentBinding(@NonNull FrameLayout root,
            @NonNull TextView androidDataFolderBtn,
            @NonNull LinearLayout androidDataFolderPermissionPart,
            @NonNull LinearLayout androidDataFolderPermissionPartGranted,
            @NonNull LinearLayout androidDataFolderPermissionPartNonGranted,
            @NonNull ImageView backBtn,
            @NonNull LinearLayout contactsPermissionPartGranted,
            @NonNull LinearLayout contactsPermissionPartNonGranted,
            @NonNull TextView doNotDisturbBtn,
            @NonNull LinearLayout doNotDisturbPermissionPartGranted,
            @NonNull LinearLayout doNotDisturbPermissionPartNonGranted,
            @NonNull TextView enableContactsBtn,
            @NonNull TextView enableNotificationsBtn,
            @NonNull TextView enableUsageStatisticsBtn,
            @NonNull LinearLayout notificationPermissionPartGranted,
            @NonNull LinearLayout notificationPermissionPartNonGranted,
            @NonNull TextView storageAccessBtn,
            @NonNull LinearLayout storageAccessPermissionPartGranted,
            @NonNull LinearLayout storageAccessPermissionPartNonGranted,
            @NonNull LinearLayout usageStatisticsPermissionPartGranted,
            @NonNull LinearLayout usageStatisticsPermissionPartNonGranted) {
        this.root = root;
        this.androidDataFolderBtn = androidDataFolderBtn;
        this.androidDataFolderPermissionPart = androidDataFolderPermissionPart;
        this.androidDataFolderPermissionPartGranted = androidDataFolderPermissionPartGranted;
        this.androidDataFolderPermissionPartNonGranted = androidDataFolderPermissionPartNonGranted;
        this.backBtn = backBtn;
        this.contactsPermissionPartGranted = contactsPermissionPartGranted;
        this.contactsPermissionPartNonGranted = contactsPermissionPartNonGranted;
        this.doNotDisturbBtn = doNotDisturbBtn;
        this.doNotDisturbPermissionPartGranted = doNotDisturbPermissionPartGranted;
        this.doNotDisturbPermissionPartNonGranted = doNotDisturbPermissionPartNonGranted;
        this.enableContactsBtn = enableContactsBtn;
        this.enableNotificationsBtn = enableNotificationsBtn;
        this.enableUsageStatisticsBtn = enableUsageStatisticsBtn;
        this.notificationPermissionPartGranted = notificationPermissionPartGranted;
        this.notificationPermissionPartNonGranted = notificationPermissionPartNonGranted;
        this.storageAccessBtn = storageAccessBtn;
        this.storageAccessPermissionPartGranted = storageAccessPermissionPartGranted;
        this.storageAccessPermissionPartNonGranted = storageAccessPermissionPartNonGranted;
        this.usageStatisticsPermissionPartGranted = usageStatisticsPermissionPartGranted;
        this.usageStatisticsPermissionPartNonGranted = usageStatisticsPermissionPartNonGranted;
    }
}
