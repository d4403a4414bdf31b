/*
 * Reports the host view to accessibility as not clickable, clearing the flag after the default
 * setup so that setup cannot restore it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class NonClickableAccessibilityDelegate extends AccessibilityDelegateWrapper {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClickable(false);
    }
}
