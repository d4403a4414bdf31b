/*
 * Declares how a theme yields a color as a Long and a ShapeStyle, given an optional composer.
 */
package unnamed

import androidx.compose.runtime.a

interface ThemeStyle {
    fun resolveColor(composer: a?): Long

    fun resolveShape(composer: a?): ShapeStyle
}
