/*
 * Returns the enum ordinal of BlendMode.MODULATE, a class present from API 29.
 */
package unnamed;

import android.graphics.BlendMode;

public final class ModulateBlendMode {
   public static int getModulateOrdinal() {
      return BlendMode.MODULATE.ordinal();
   }
}
