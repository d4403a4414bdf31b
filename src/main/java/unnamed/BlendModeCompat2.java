/*
 * Returns the ordinal of BlendMode.SATURATION, a class that needs API level 29.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeCompat2 {
    public static int getSaturationOrdinal() {
        return BlendMode.SATURATION.ordinal();
    }
}
