/*
 * Returns the ordinal of the platform's BlendMode.SRC enum constant, which depends on declaration
 * order.
 */
package unnamed;

import android.graphics.BlendMode;

public final class BlendModes {
    public static int srcBlendOrdinal() {
        return BlendMode.SRC.ordinal();
    }
}
