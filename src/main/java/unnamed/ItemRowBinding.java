/*
 * Holds three views from one row layout: the root LinearLayout, a bottom LinearLayout and a title
 * TextView. Each is set once in the constructor and annotated as never null.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemRowBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleView;

    public ItemRowBinding(
            @NonNull LinearLayout root, @NonNull LinearLayout bottomLayout, @NonNull TextView titleView
    ) {
        this.rootView = root;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
    }
}
