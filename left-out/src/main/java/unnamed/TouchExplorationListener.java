/*
 * Each time touch exploration turns on or off, refreshes the owner's m_2 from
 * i_2.getEnabledAccessibilityServiceList(-1), whatever the new state is.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final androidx.compose.ui.platform.d owner;

    public TouchExplorationListener(androidx.compose.ui.platform.d owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        androidx.compose.ui.platform.d owner = this.owner;
        owner.m_2 = owner.i_2.getEnabledAccessibilityServiceList(-1);
    }
}
