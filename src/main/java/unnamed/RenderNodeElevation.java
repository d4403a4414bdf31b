/*
 * Sets a RenderNode's elevation to the given float value directly.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeElevation {
    public static final void applyElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }
}
