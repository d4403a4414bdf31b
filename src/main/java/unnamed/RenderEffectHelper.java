/*
 * A static wrapper that applies a render effect to a render node; RenderNode.setRenderEffect
 * requires API 31.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderEffectHelper {
    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
