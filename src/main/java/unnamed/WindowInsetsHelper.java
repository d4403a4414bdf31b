/*
 * Two thin wrappers: one creates a new WindowInsets.Builder, and the other sets the system
 * fallback font family name on a Typeface.CustomFallbackBuilder.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, String str) {
        customFallbackBuilder.setSystemFallback(str);
    }
}
