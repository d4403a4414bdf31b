/*
 * A dismiss callback that ignores which popup closed and calls the static
 * ApkConfirmCNPopupWindow.b.
 */
package unnamed;

import android.widget.PopupWindow;

import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        ApkConfirmCNPopupWindow.b();
    }
}
