/*
 * View tree scroll listener that, on every scroll change, calls L on the view it was built with.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final androidx.compose.ui.platform.a view;

    public ScrollChangeListener(androidx.compose.ui.platform.a view) {
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        view.L();
    }
}
