/*
 * Returns DST_OVER's ordinal; BlendMode exists only from API 29.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeCompat {

    public static int getDstOverOrdinal() {
        return BlendMode.DST_OVER.ordinal();
    }
}
