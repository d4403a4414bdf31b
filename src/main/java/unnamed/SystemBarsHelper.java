/*
 * Sets system bar appearance flags under the mask 24, so only bits in 24 change; for example,
 * appearance 8 sets bit 8 and clears bit 16.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void setAppearance(WindowInsetsController windowInsetsController, int appearance) {
        windowInsetsController.setSystemBarsAppearance(appearance, 24);
    }
}
