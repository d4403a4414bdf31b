/*
 * Tints a surface colour by elevation in light theme only, compositing color.primary() over it
 * with an alpha that grows logarithmically; dark theme or zero elevation returns the colour
 * unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ln

object ElevatedSurfaceColor : ColorElevation {
    @Composable
    override fun elevatedColor(color: Color, elevation: Dp): Color {
        val themeState = LocalThemeState.current
        return if (elevation > 0.dp && !themeState.isDark()) {
            val tokens = SurfaceTokens
            // For 3.dp: ln(4) ≈ 1.386, times 4.5 ≈ 6.24, plus 2 ≈ 8.24, over 100 gives alpha ≈
            // 0.082.
            val tintAlpha = (4.5f * ln(elevation.value + 1) + 2f) / 100f
            val tinted = color.primary().copy(alpha = tintAlpha)
            tinted.compositeOver(color)
        } else {
            color
        }
    }
}
