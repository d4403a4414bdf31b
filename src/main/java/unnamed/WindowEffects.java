/*
 * Static helpers: a blur RenderEffect that clamps at its edges, and the insets' top-right rounded
 * corner, which Android returns as null when there is none.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowEffects {

    public static RenderEffect createBlurRenderEffect(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
