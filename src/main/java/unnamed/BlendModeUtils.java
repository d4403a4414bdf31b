/*
 * Returns BlendMode.OVERLAY's position in its enum declaration; BlendMode exists only from API 29.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeUtils {
   public static int getOverlayOrdinal() {
      return BlendMode.OVERLAY.ordinal();
   }
}
