/*
 * Holds the root RelativeLayout of a two-panel layout together with its left and right
 * LinearLayout panels.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class DialogLayoutBinding {

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Arguments run root, left, right. The two panels share a type, so swapping them still
     * compiles.
     */
    public DialogLayoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = relativeLayout;
        this.leftPanel = linearLayout;
        this.rightPanel = linearLayout2;
    }
}
