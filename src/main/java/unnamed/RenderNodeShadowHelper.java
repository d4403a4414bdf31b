/*
 * Sets the ambient shadow color, given as an ARGB int, on a RenderNode.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeShadowHelper {

    public static void applyAmbientShadow(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }
}
