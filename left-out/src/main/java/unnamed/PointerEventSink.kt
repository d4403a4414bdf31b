/*
 * Callback that appends each modifier element to the given vector and returns true for every
 * element.
 */
package unnamed

import androidx.compose.ui.Modifier

class PointerEventSink(
    val eventSink: MutableVector<Modifier.Element>
) : Lambda(1), Function1<Modifier.Element, Boolean> {
    override fun invoke(event: Modifier.Element): Boolean {
        eventSink.add(event)
        return true
    }
}
