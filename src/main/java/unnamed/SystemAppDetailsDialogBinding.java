/*
 * Finds the close button and the message of the system app notice under a given view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/**
 * The views of system_app_details_dialog, the notice for a system app that the activity layout
 * includes as systemAppDetailsDialog.
 */
public final class SystemAppDetailsDialogBinding {
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView messageText;

    private SystemAppDetailsDialogBinding(@NonNull View root) {
        this.closeButton = root.findViewById(R.id.closeButton);
        this.messageText = root.findViewById(R.id.messageText);
    }

    @NonNull
    public static SystemAppDetailsDialogBinding bind(@NonNull View view) {
        return new SystemAppDetailsDialogBinding(view);
    }
}
