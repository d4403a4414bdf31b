/*
 * Returns the ordinal of BlendMode.SCREEN, its position in the enum's declaration order.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeHelper {
    public static int screenOrdinal() {
        return BlendMode.SCREEN.ordinal();
    }
}
