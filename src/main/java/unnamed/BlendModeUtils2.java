/*
 * Returns the ordinal of BlendMode.COLOR_BURN, which is its position in the enum's declaration
 * order.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeUtils2 {

    public static int getColorBurnBlendMode() {
        return BlendMode.COLOR_BURN.ordinal();
    }
}
