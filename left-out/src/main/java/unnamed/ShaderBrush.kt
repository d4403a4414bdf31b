/*
 * Brush that ignores the requested size and always supplies one fixed Shader.
 */
package unnamed

import android.graphics.Shader

class FixedShaderBrush(val shader: Shader) : bh6() {
    override fun W0(size: Long): Shader = shader
}
