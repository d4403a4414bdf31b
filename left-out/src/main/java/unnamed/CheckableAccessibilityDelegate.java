/*
 * Reports a CheckableImageButton's state to accessibility services. Both hooks first let the base
 * delegate fill in the event or node, then set the checked flag from the button's f; the node also
 * takes its checkable flag from g.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableAccessibilityDelegate extends AccessibilityDelegateBase {
    public final CheckableImageButton button;

    public CheckableAccessibilityDelegate(CheckableImageButton checkableImageButton) {
        this.button = checkableImageButton;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, @NonNull AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setChecked(this.button.f);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, @NonNull NodeInfoWrapper nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        CheckableImageButton checkableImageButton = this.button;
        nodeInfo.info.setCheckable(checkableImageButton.g);
        nodeInfo.info.setChecked(checkableImageButton.f);
    }
}
