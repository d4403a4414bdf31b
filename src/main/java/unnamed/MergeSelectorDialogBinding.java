/*
 * Binds the primary-contact selector dialog. bind takes the dialog's root, which must be a
 * FrameLayout, and looks up its title, subtitle, contact list and merge button once. Each lookup
 * goes through req, so a missing view stops the bind with that view's resource name.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.R;

/** The "select primary contact" overlay dialog (layout dialog_merge_selector) in the activity layout. */
public final class MergeSelectorDialogBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView mergeSelectorDialogTitle;
    @NonNull public final TextView mergeSelectorDialogSubtitle;
    @NonNull public final RecyclerView mergeSelectorDialogRecycler;
    @NonNull public final TextView mergeBtn;

    private MergeSelectorDialogBinding(@NonNull View v) {
        root = (FrameLayout) v;
        mergeSelectorDialogTitle = req(v, R.id.mergeSelectorDialogTitle);
        mergeSelectorDialogSubtitle = req(v, R.id.mergeSelectorDialogSubtitle);
        // The recycler gets no adapter or layout manager here; whoever shows the dialog must
        // supply them.
        mergeSelectorDialogRecycler = req(v, R.id.mergeSelectorDialogRecycler);
        mergeBtn = req(v, R.id.mergeBtn);
    }

    @NonNull
    public static MergeSelectorDialogBinding bind(@NonNull View view) {
        return new MergeSelectorDialogBinding(view);
    }

    /**
     * findViewById searches the root and its descendants; the generic type is inferred from the
     * assigned field, so a view of the wrong class fails with ClassCastException at that
     * assignment.
     */
    private static <T extends View> T req(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
