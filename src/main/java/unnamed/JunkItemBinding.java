/*
 * Holds the seven views of one junk row as non-null final references, set once in the constructor;
 * it has no lookup logic of its own.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The views of one junk row (layout junk_item); JunkAdapter looks them up. */
public final class JunkItemBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout deleteBtn;
    @NonNull
    public final TextView description;
    @NonNull
    public final RelativeLayout itemRoot;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView path;
    @NonNull
    public final LinearLayout trustBtn;

    /**
     * Three parameters are LinearLayouts and three are TextViews, so swapping two of the same type
     * still compiles. Callers must keep this exact order.
     */
    public JunkItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout deleteBtn, @NonNull TextView description,
            @NonNull RelativeLayout itemRoot, @NonNull TextView name, @NonNull TextView path, @NonNull LinearLayout trustBtn) {
        this.root = root;
        this.deleteBtn = deleteBtn;
        this.description = description;
        this.itemRoot = itemRoot;
        this.name = name;
        this.path = path;
        this.trustBtn = trustBtn;
    }
}
