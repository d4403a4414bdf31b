/*
 * Returns the enum ordinal of BlendMode.SOFT_LIGHT, a class that needs API level 29.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeHelper3 {
    public static int softLightOrdinal() {
        return BlendMode.SOFT_LIGHT.ordinal();
    }
}
