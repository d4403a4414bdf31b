/*
 * Returns the top-left rounded corner from window insets, or null when the display has none.
 */
package unnamed;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class RoundedCornerHelper {
    public static RoundedCorner topLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }
}
