/*
 * Returns the ordinal of the platform's COLOR_DODGE blend mode, that is, its position in the
 * BlendMode enum.
 */
package unnamed;

import android.graphics.BlendMode;

public final class ColorDodgeBlend {
    public static int colorDodgeOrdinal() {
        return BlendMode.COLOR_DODGE.ordinal();
    }
}
