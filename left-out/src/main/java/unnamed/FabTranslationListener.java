/*
 * A FloatingActionButton callback that, when a is invoked, shifts the button horizontally to the
 * value BottomAppBar.A returns for the stored index. It then hands a new FabVisibilityCallback to
 * the button's i method with true.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.a {
    public final BottomAppBar bottomAppBar;
    public final int index;

    public FabTranslationListener(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        this.index = i;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
    public final void a(@NonNull FloatingActionButton floatingActionButton) {
        // The translation is set first, and only then is the follow-up callback attached.
        floatingActionButton.setTranslationX(this.bottomAppBar.A(this.index));
        floatingActionButton.i(new FabVisibilityCallback(), true);
    }
}
