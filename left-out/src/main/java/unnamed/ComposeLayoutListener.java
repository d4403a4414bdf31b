/*
 * Forwards every global layout pass of the view tree it is registered on to the owner's L method,
 * keeping no state besides that owner.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ComposeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final androidx.compose.ui.platform.a owner;

    public ComposeLayoutListener(androidx.compose.ui.platform.a owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        owner.L();
    }
}
