/*
 * A FloatingActionButton callback subclass that FabTranslationListener passes to the button; it
 * overrides only b.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabVisibilityCallback extends FloatingActionButton.a {
    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
    public final void b() {
        int i = BottomAppBar.g0;
    }
}
