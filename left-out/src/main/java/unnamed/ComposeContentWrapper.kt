package unnamed

import androidx.compose.runtime.Composer

class ComposeContentWrapper(
    private val content: ComposableContent,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // When the change bits mark nothing changed and the composer allows skipping, the group is
        // skipped instead of being rendered again.
        if (flags and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Forward the change bits of the content parameter from the enclosing call.
            val contentFlags = changedFlags shr 9 and 14
            ContentRenderer.render(content, composer, contentFlags)
        }
    }
}
