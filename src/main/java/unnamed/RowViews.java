/*
 * Holds the two views of one row, a LinearLayout container and its TextView label, both marked
 * NonNull and fixed at construction.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RowViews {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;

    public RowViews(@NonNull LinearLayout container, @NonNull TextView label) {
        this.container = container;
        this.label = label;
    }
}
