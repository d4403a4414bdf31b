/*
 * Holds the arguments of one ProgressBarContent call as fields and replays that call when invoked
 * with a Composer, which gives it the (Composer, Int) -> Unit shape of Compose content.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeContentLambda(
    @JvmField val text: String,
    @JvmField val modifier: Modifier,
    @JvmField val colors: ProgressStyle,
    @JvmField val onClick: (ProgressEvent) -> Unit,
    @JvmField val style: Int,
    @JvmField val enabled: Boolean,
    @JvmField val maxLines: Int,
    @JvmField val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument passed in is ignored: the stored changedFlags are used instead,
        // with bit 0 set before they go through ComposerUtils.updateChangedFlags.
        ProgressBarContent(
            text = text,
            modifier = modifier,
            colors = colors,
            onClick = onClick,
            style = style,
            enabled = enabled,
            maxLines = maxLines,
            composer = composer,
            changed = ComposerUtils.updateChangedFlags(changedFlags or 1),
        )
    }
}
