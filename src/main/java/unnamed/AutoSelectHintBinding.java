/*
 * Wraps the hint's root view without looking up any children; bind casts the given view to
 * LinearLayout, so the view must be that layout's root or a ClassCastException is thrown.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** The "auto-select and clean" hint included in the duplicate screens (id autoSelectHint). */
public final class AutoSelectHintBinding {
    @NonNull
    public final LinearLayout root;

    private AutoSelectHintBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static AutoSelectHintBinding bind(@NonNull View view) {
        return new AutoSelectHintBinding((LinearLayout) view);
    }
}
