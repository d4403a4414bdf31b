/*
 * Holds the five views of the start screen. The animation listeners and StartClickListener reach
 * them through the fragment's binding.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of layout fragment_start_screen that its fragment uses; the fragment looks them up.
 */
public final class StartScreenBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView freeMemoryValue;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView startBtn;

    @NonNull
    public final TextView usedMemoryValue;

    /**
     * Assigns the given views in order, with no lookup or check.
     */
    public StartScreenBinding(@NonNull FrameLayout root,
            @NonNull TextView freeMemoryValue,
            @NonNull TextView hintText,
            @NonNull TextView startBtn,
            @NonNull TextView usedMemoryValue) {
        this.root = root;
        this.freeMemoryValue = freeMemoryValue;
        this.hintText = hintText;
        this.startBtn = startBtn;
        this.usedMemoryValue = usedMemoryValue;
    }
}
