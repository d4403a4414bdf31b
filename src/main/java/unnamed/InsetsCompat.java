/*
 * Sets mandatory system gesture insets on a WindowInsets.Builder, a call present from API 29.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsCompat {
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
