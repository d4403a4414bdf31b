/*
 * Returns the enum ordinal of BlendMode.DST_ATOP, a class present from API 29.
 */
package unnamed;

import android.graphics.BlendMode;

public final class DstAtopBlendMode {
	public static int getDstAtopOrdinal(){
		return BlendMode.DST_ATOP.ordinal();
	}
}
