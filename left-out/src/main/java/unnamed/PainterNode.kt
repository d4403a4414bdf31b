/*
 * Draws a background behind a node's content from an optional solid color and an optional painter
 * fill, shaped by contentScale. The rectangle shape draws straight into the surface. Any other
 * shape is turned into a CachedState (a rect, a path or round rect, or an image path) by running
 * OutlineCalculation under read observation. That state is reused while size, layout direction and
 * shape stay unchanged. When observed reads change, onReadsChanged clears those keys and
 * invalidates drawing, so the next draw rebuilds the state. The content layer is drawn last, on
 * top.
 */
package unnamed

import kotlin.jvm.internal.Ref

class PainterNode(
    @JvmField var painter: BaseSerialCodec?,
    @JvmField var alpha: Float,
    @JvmField var contentScale: OutlineShape,
    @JvmField var color: Long,
) : androidx.compose.ui.e.c(), DrawingNode, ReadObserverNode {
    // Packed size with both halves NaN: no size recorded yet.
    @JvmField
    var size: Long = 9205357640488583168L
    @JvmField
    var layoutDirection: LayoutDir? = null
    @JvmField
    var cachedState: CachedState? = null
    @JvmField
    var cachedContentScale: OutlineShape? = null

    override fun draw(scope: NodeDrawScope) {
        val cs = scope.drawSurface
        // Identity check: only the shared rectangle instance takes this direct path, and any other
        // shape, even one that draws a rectangle, goes through the cached outline.
        if (contentScale === BasicShapes.rectangle) {
            // An unspecified color skips the color fill, so a node can show just the painter.
            if (!PackedColor.sameColor(color, PackedColor.unspecified)) {
                // Draw a rectangle filled with the solid color
                DrawSurface.drawColorRect(scope, color, 0L, 0f, null, 126)
            }
            val brush = painter
            if (brush != null) {
                DrawSurface.drawBrushRect(scope, brush, 0L, 0L, alpha, null, 118)
            }
        } else {
            // OutlineCalculation receives this ref and must fill it, or the non-null assertion
            // below fails.
            val cacheState = Ref.ObjectRef<CachedState?>()
            // After onReadsChanged, the reset size and null layoutDirection fail this check, so
            // cachedState!! is only reached once an earlier draw has stored a state.
            if (PackedSize.same(cs.size(), size) &&
                scope.getLayoutDirection() === layoutDirection &&
                cachedContentScale == contentScale
            ) {
                // If size/layoutDirection/contentScale is unchanged, use the cached state
                cacheState.element = cachedState!!
            } else {
                // Reads made while computing the outline are observed for this node, and a change
                // to them later calls onReadsChanged.
                ReadObservation.observe(this, OutlineCalculation(cacheState, this, scope))
            }
            // Keys are stored on hits and misses alike, so each draw compares against the previous
            // frame's size, direction and shape.
            cachedState = cacheState.element
            size = cs.size()
            layoutDirection = scope.getLayoutDirection()
            cachedContentScale = contentScale
            val state = cacheState.element!!

            // The color fill is painted before the painter fill, so the painter lands on top of
            // it.
            if (!PackedColor.sameColor(color, PackedColor.unspecified)) {
                val solidColor = color
                val fill = PaintStyle.fill
                when (state) {
                    is CachedState.Rect -> {
                        val rect = state.rect
                        scope.drawRectColor(
                            solidColor,
                            OffsetPacker.pack(rect.left, rect.top),
                            SizePacker.pack(rect.width(), rect.height()),
                            1f,
                            fill,
                            null,
                            3,
                        )
                    }
                    is CachedState.Vector -> {
                        val path = state.path
                        if (path != null) {
                            scope.drawPathColor(
                                path,
                                solidColor,
                                fill,
                            )
                        } else {
                            // Only the x component of the single packed radius is used, for both
                            // axes, so corners come out circular.
                            val r = state.roundRect
                            val t = PackedRadius.x(r.radius)
                            scope.drawRoundRectColor(
                                solidColor,
                                OffsetPacker.pack(r.left, r.top),
                                SizePacker.pack(
                                    r.width(),
                                    r.height(),
                                ),
                                RadiusFactory.of(t, t),
                                fill,
                            )
                        }
                    }
                    is CachedState.Image -> scope.drawPathColor(
                        state.path,
                        solidColor,
                        fill,
                    )
                }
            }

            // The painter fill applies the node's alpha to each shape kind, following the same
            // shape branches as the color fill above.
            val brush = painter
            if (brush != null) {
                val brushAlpha = alpha
                val fill = PaintStyle.fill
                when (state) {
                    is CachedState.Rect -> {
                        val rect = state.rect
                        scope.drawRectBrush(
                            brush,
                            OffsetPacker.pack(rect.left, rect.top),
                            SizePacker.pack(rect.width(), rect.height()),
                            brushAlpha,
                            fill,
                        )
                    }
                    is CachedState.Vector -> {
                        val path = state.path
                        if (path == null) {
                            val r = state.roundRect
                            val t = PackedRadius.x(r.radius)
                            scope.drawRoundRectBrush(
                                brush,
                                OffsetPacker.pack(r.left, r.top),
                                SizePacker.pack(
                                    r.width(),
                                    r.height(),
                                ),
                                RadiusFactory.of(t, t),
                                brushAlpha,
                                fill,
                            )
                        } else {
                            scope.drawPathBrush(
                                path,
                                brush,
                                brushAlpha,
                                fill,
                                3,
                            )
                        }
                    }
                    is CachedState.Image -> scope.drawPathBrush(
                        state.path,
                        brush,
                        brushAlpha,
                        fill,
                        3,
                    )
                }
            }
        }
        // Content is drawn after both fills on either path, so the background never covers it.
        scope.drawContentLayer()
    }

    /**
     * Resetting all four keys forces a cache miss on the next draw, and invalidating schedules
     * that draw.
     */
    override fun onReadsChanged() {
        size = 9205357640488583168L
        layoutDirection = null
        cachedState = null
        cachedContentScale = null
        DrawInvalidation.invalidate(
            this@PainterNode,
        )
    }
}
