/*
 * Resolves the views of the dangerous-app details dialog from its root in one pass: the icon and
 * texts that describe the app, the open, settings, ignore, share, trust and delete buttons, and
 * close. The screen binds it once, then fills the fields and sets listeners through these
 * references.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/**
 * The views of dangerous_apps_app_details_dialog, the details of one dangerous app that the
 * activity layout includes as dangerousAppsAppDetailsDialog.
 */
public final class DangerousAppsAppDetailsDialogBinding {
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView appPackage;
    @NonNull
    public final TextView appSize;
    @NonNull
    public final TextView appTags;
    @NonNull
    public final TextView openButton;
    @NonNull
    public final TextView settingsButton;
    @NonNull
    public final TextView ignoreButton;
    @NonNull
    public final TextView shareButton;
    @NonNull
    public final TextView trustButton;
    @NonNull
    public final TextView deleteButton;

    /**
     * The view passed to bind must be the included details dialog, since appName, appPackage,
     * appSize and deleteButton reuse the ids of the delete confirmation, and a search from the
     * whole activity layout could reach either dialog.
     */
    private DangerousAppsAppDetailsDialogBinding(@NonNull View root) {
        this.closeButton = root.findViewById(R.id.closeButton);
        this.appIcon = root.findViewById(R.id.appIcon);
        this.appName = root.findViewById(R.id.appName);
        this.appPackage = root.findViewById(R.id.appPackage);
        this.appSize = root.findViewById(R.id.appSize);
        this.appTags = root.findViewById(R.id.appTags);
        this.openButton = root.findViewById(R.id.openButton);
        this.settingsButton = root.findViewById(R.id.settingsButton);
        this.ignoreButton = root.findViewById(R.id.ignoreButton);
        this.shareButton = root.findViewById(R.id.shareButton);
        this.trustButton = root.findViewById(R.id.trustButton);
        this.deleteButton = root.findViewById(R.id.deleteButton);
    }

    @NonNull
    public static DangerousAppsAppDetailsDialogBinding bind(@NonNull View view) {
        return new DangerousAppsAppDetailsDialogBinding(view);
    }
}
