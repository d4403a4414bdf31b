/*
 * Returns the enum ordinal of BlendMode.LUMINOSITY; BlendMode needs Android API 29 or later.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeHelper4 {
    public static int luminosityBlendModeOrdinal() {
        return BlendMode.LUMINOSITY.ordinal();
    }
}
