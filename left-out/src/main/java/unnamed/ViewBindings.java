/*
 * Holds two linear layouts and a title text view passed in at construction, with NonNull
 * annotations marking that none of them is expected to be null.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ViewBindings {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final TextView titleView;

    public ViewBindings(@NonNull LinearLayout container, @NonNull LinearLayout actionRow, @NonNull TextView titleView) {
        this.container = container;
        this.actionRow = actionRow;
        this.titleView = titleView;
    }
}
