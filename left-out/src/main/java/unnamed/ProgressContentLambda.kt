/*
 * Holds the arguments ProgressContent needs so that Compose can call it again. When invoked with a
 * composer, it passes the saved value, modifier, progress state and style back to ProgressContent.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ProgressContentLambda(
    val value: Any,
    val modifier: Modifier,
    val progress: ValueState<Float>,
    val textStyle: Content,
    val flags: Int,
    val changed: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Sets the lowest bit of the stored flags before the update. The Int argument of invoke is
        // not used here.
        val changedFlags = CoroutineUtils.updateChangedFlags(this.flags or 1)
        ProgressContent(
            this.value,
            this.modifier,
            this.progress,
            this.textStyle,
            composer,
            changedFlags,
            this.changed
        )
    }
}
