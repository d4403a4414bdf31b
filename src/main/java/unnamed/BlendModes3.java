/*
 * Static helpers over the platform blend mode API: one returns the SRC_OVER ordinal, the other
 * builds a color filter from a color and a mode.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModes3 {
    public static int getSrcOverOrdinal() {
        return BlendMode.SRC_OVER.ordinal();
    }

    public static BlendModeColorFilter createColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
