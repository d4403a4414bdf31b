/*
 * Wraps the hint's root LinearLayout so the parent binding can expose it as one typed field.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** The "deleted files go to the trash" hint included in the cleaning screens (id trashManagerHint). */
public final class TrashManagerHintBinding {
    @NonNull
    public final LinearLayout root;

    public TrashManagerHintBinding(@NonNull LinearLayout root) {
        this.root = root;
    }
}
