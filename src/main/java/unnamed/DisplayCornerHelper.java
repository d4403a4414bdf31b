/*
 * Wraps Display.getRoundedCorner, available from API 31, which returns null for positions without
 * a rounded corner.
 */
package unnamed;

import android.view.Display;
import android.view.RoundedCorner;

public final class DisplayCornerHelper {

    public static RoundedCorner getRoundedCorner(int position, Display display) {
        return display.getRoundedCorner(position);
    }
}
