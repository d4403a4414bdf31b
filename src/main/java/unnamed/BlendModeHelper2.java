/*
 * Returns the enum ordinal of BlendMode.PLUS, which needs API 29 or newer.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeHelper2 {
    public static int getPlusOrdinal() {
        return BlendMode.PLUS.ordinal();
    }
}
