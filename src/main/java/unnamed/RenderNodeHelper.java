/*
 * Sets the node's rotation around the Y axis back to zero degrees.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void resetRotation(RenderNode node) {
        node.setRotationY(0.0F);
    }
}
