/*
 * Returns a new RenderNode named "OffscreenLayer.shadow" on each call; the name is used for
 * debugging, and RenderNode needs API level 29.
 */
package unnamed;

import android.graphics.RenderNode;

public final class ShadowRenderNodeFactory {
    public static RenderNode create() {
        return new RenderNode("OffscreenLayer.shadow");
    }

}
