/*
 * Looks up the five views of the dangerous-app delete confirmation once, so the screen can fill in
 * the app's name, package and size and hook up the Cancel and Delete buttons.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/**
 * The views of danger_app_delete_dialog, the delete confirmation of a dangerous app that the
 * activity layout includes as dangerAppDeleteDialog.
 */
public final class DangerAppDeleteDialogBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView appPackage;
    @NonNull
    public final TextView appSize;
    @NonNull
    public final TextView deleteButton;

    /**
     * Ids are searched only beneath root, so the view passed in must be the dialog itself; the
     * details dialog uses the same appName, appPackage, appSize and deleteButton ids.
     */
    private DangerAppDeleteDialogBinding(@NonNull View root) {
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.appName = root.findViewById(R.id.appName);
        this.appPackage = root.findViewById(R.id.appPackage);
        this.appSize = root.findViewById(R.id.appSize);
        this.deleteButton = root.findViewById(R.id.deleteButton);
    }

    @NonNull
    public static DangerAppDeleteDialogBinding bind(@NonNull View view) {
        return new DangerAppDeleteDialogBinding(view);
    }
}
