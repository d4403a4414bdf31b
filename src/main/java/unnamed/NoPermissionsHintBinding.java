/*
 * Holds the root LinearLayout of the missing-permission hint as given; nothing is looked up or
 * checked.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** The "no storage permission" hint included in the cleaning screens (id noPermissionsHint). */
public final class NoPermissionsHintBinding {
    @NonNull
    public final LinearLayout root;

    public NoPermissionsHintBinding(@NonNull LinearLayout root) {
        this.root = root;
    }
}
