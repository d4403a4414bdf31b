/*
 * Returns the ordinal of BlendMode.COLOR, which depends on the enum's declaration order; BlendMode
 * needs API 29.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModes2 {
    public static int colorBlendModeOrdinal() {
        return BlendMode.COLOR.ordinal();
    }
}
