/*
 * Returns the ordinal of BlendMode.DST, an enum that exists only from Android API 29.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeUtil {
    public static int dstBlendModeOrdinal() {
        return BlendMode.DST.ordinal();
    }
}
