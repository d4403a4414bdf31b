/*
 * Static RenderNode helpers. One turns off the compositing layer with a null paint. The other
 * places the node's bounds at the origin with the given width and height.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeCompat {
    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void setPosition(RenderNode renderNode, int width, int height) {
        renderNode.setPosition(0, 0, width, height);
    }
}
