/*
 * Places an embedded view at its layout element's root-relative position while keeping the view's
 * measured size; also exposes a ScrollConnection with no members overridden.
 */
package unnamed

object ChildLayoutHelper {
    val EMPTY_MODIFIER: ScrollConnection = object : ScrollConnection {}

    fun placeWithOffset(
        placeable: EmbeddedView,
        measurable: LayoutElement,
    ) {
        val position = measurable.chain.coordinates.toRootPosition(0L)
        val x = Math.round(PackedOffset.getX(position))
        val y = Math.round(PackedOffset.getY(position))
        placeable.layout(x, y, x + placeable.measuredWidth, y + placeable.measuredHeight)
    }
}
