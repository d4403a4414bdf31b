/*
 * Each call creates a new RenderNode named OffscreenLayer.main; RenderNode requires API 29.
 */
package unnamed;

import android.graphics.RenderNode;

public final class OffscreenLayerFactory {
    public static RenderNode createOffscreenRenderNode() {
        return new RenderNode("OffscreenLayer.main");
    }
}
