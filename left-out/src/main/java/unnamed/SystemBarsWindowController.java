/*
 * Switches the navigation bar between light and normal styling for the wrapped window. Turning it
 * on also changes window flags the light style depends on, and turning it off leaves those flags
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Handles system UI.
 */
public final class SystemBarsWindowController extends WindowController {

  public SystemBarsWindowController(Window window, SystemBarsHelper window2) {
    super(window, window2);
  }

  @Override
  public final void setLightNavigationBar(boolean light) {
    if (light) {
      // The light navigation bar flag only has an effect when the window draws system bar
      // backgrounds and the navigation bar is not translucent, so both flags change first.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    } else {
      clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
  }
}
