/*
 * Accessibility delegate that lets the base class fill in the node info and then sets its value to
 * null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class AccessibilityNodeDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, @NonNull NodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setValue(null);
    }
}
