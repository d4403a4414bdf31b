/*
 * Copies whether bit 8 is set in the controllable insets types into a shared AtomicBoolean, which
 * any code holding the same instance can read from any thread.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {

  public final AtomicBoolean imeVisible;

  public ImeVisibilityListener(AtomicBoolean imeVisible) {
    super();
    this.imeVisible = imeVisible;
  }

  @Override
  public final void onControllableInsetsChanged(WindowInsetsController controller, int types) {
    this.imeVisible.set((types & 8) != 0);
  }
}
