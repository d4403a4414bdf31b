/*
 * Binds the merge-request dialog: bind wraps the given root, which must be a FrameLayout, and
 * looks up the close and continue buttons once so callers reach them as fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R;

/** The "merge contacts?" overlay dialog (layout dialog_merge_request) in the activity layout. */
public final class MergeRequestDialogBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView closeBtn;
    @NonNull public final TextView contBtn;

    private MergeRequestDialogBinding(@NonNull View v) {
        // A root that is not a FrameLayout throws ClassCastException here.
        root = (FrameLayout) v;
        closeBtn = req(v, R.id.closeBtn);
        contBtn = req(v, R.id.contBtn);
    }

    @NonNull
    public static MergeRequestDialogBinding bind(@NonNull View view) {
        return new MergeRequestDialogBinding(view);
    }

    /**
     * Throws with the resource name when an id is missing, so a layout mismatch fails at bind time
     * rather than at first use.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
