/*
 * Adds a suspending pointer-input modifier keyed by a single value, and provides shared empty
 * defaults for stack traces and pointer events.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import kotlin.coroutines.Continuation

val emptyStackTrace = arrayOfNulls<StackTraceElement>(0)

val defaultInfo = PointerEvent(emptyList(), null)

fun Modifier.pointerInput(
    key: Any?,
    block: Function2<PointerInputScope, Continuation<Unit>, Any?>
): Modifier {
    return then(
        SuspendPointerInputElement(key, null, block, 6)
    )
}
