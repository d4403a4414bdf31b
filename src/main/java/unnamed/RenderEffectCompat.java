/*
 * Static forwarders: one sets extras on a ContentInfo.Builder, the other sets a RenderEffect on a
 * RenderNode. Each platform call sits in its own method.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.os.Bundle;
import android.view.ContentInfo;

public final class RenderEffectCompat {
    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
