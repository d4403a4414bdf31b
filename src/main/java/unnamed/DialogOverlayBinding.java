/*
 * Wraps one generic overlay dialog, a title, a message and two buttons, so a single layout can
 * serve several dialogs that differ only in the id under which they are included.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/**
 * Holds the views of one overlay dialog (layout dialog_overlay), included in the activity layout
 * under the dialog's own id.
 */
public final class DialogOverlayBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnExit;

    private DialogOverlayBinding(@NonNull FrameLayout root, @NonNull TextView title, @NonNull TextView message,
            @NonNull TextView btnCancel, @NonNull TextView btnExit) {
        this.root = root;
        this.title = title;
        this.message = message;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
    }

    @NonNull
    public static DialogOverlayBinding bind(@NonNull View view) {
        // The view passed in must itself be the FrameLayout root, or the cast throws
        // ClassCastException; the child ids dialogTitle and dialogMessage differ from the field
        // names title and message.
        return new DialogOverlayBinding((FrameLayout) view, view.findViewById(R.id.dialogTitle),
                view.findViewById(R.id.dialogMessage), view.findViewById(R.id.btnCancel),
                view.findViewById(R.id.btnExit));
    }
}
