/*
 * Cleans up a HideBottomViewOnScrollBehavior when its view leaves the window; attaching does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideOnScrollAttachListener implements View.OnAttachStateChangeListener {
    public final HideBottomViewOnScrollBehavior behavior;

    public HideOnScrollAttachListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(@NonNull View v) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(@NonNull View v) {
        // The touch exploration listener in h is removed from the AccessibilityManager in g, and h
        // is cleared. If either is null, nothing changes, so h keeps its listener when g is
        // missing.
        HideBottomViewOnScrollBehavior behavior = this.behavior;
        TouchExplorationStateListener listener = behavior.h;
        if (listener != null) {
            AccessibilityManager accessibilityManager = behavior.g;
            if (accessibilityManager != null) {
                accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                behavior.h = null;
            }
        }
    }
}
