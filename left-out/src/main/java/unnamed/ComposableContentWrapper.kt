package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Restart lambda: re-runs the content composable with the lowest changed-flag bit set.
class ComposableContentWrapper(
    val content: ContentModel,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // The incoming flags are ignored; the stored changed value is reused with bit 0 set.
        ContentRenderer.render(content, composer, changed or 1)
    }
}
