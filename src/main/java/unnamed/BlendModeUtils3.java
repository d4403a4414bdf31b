/*
 * Returns the enum position of the platform BlendMode.EXCLUSION constant.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModeUtils3 {
   public static int getExclusionBlendModeOrdinal(){
      return BlendMode.EXCLUSION.ordinal();
   }

}
