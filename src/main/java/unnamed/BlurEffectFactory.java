package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/**
 * Creates a fixed-radius blur render effect with clamped edges.
 */
public final class BlurEffectFactory {
    /**
     * Needs API level 31, where RenderEffect was added.
     */
    public static RenderEffect createBlurEffect() {
        return RenderEffect.createBlurEffect(20.0f, 20.0f, Shader.TileMode.CLAMP);
    }
}
