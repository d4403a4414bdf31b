/*
 * Callback with two behaviours chosen by kind: 0 sets a layer's alpha from a numeric state, and
 * any other value passes a pointer's movement to a DragConsumer.
 */
package unnamed

class LayerAndDragCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                val scope = receiver as LayerScope
                val state = target as ValueState<*>
                scope.alpha = (state.value as Number).toFloat()
                return
            }

            else -> {
                val pointerChange = receiver as PointerChange
                val dragConsumer = target as DragConsumer
                val previousPosition = pointerChange.previousPosition
                val delta = Offsets.subtract(pointerChange.position, previousPosition)
                // A change that was already consumed reports a zero delta, and the change is then
                // consumed in either case.
                dragConsumer.onDrag(if (pointerChange.isConsumed()) 0L else delta)
                pointerChange.consume()
            }
        }
    }
}
