/*
 * Keeps an Android Outline and a matching canvas clip in step with a clip shape, size and alpha.
 * update records new inputs and marks the state dirty; rebuildOutline, run lazily from
 * outlineCache and drawClipPath, turns the shape into the outline plus one of a path, a uniform
 * corner radius or plain rect bounds. drawClipPath then clips a canvas with whichever of those the
 * rebuild left, reusing a cached rounded-rect path between calls. On API 28 and lower a non-convex
 * path turns clipping off.
 */
package unnamed

import android.graphics.Outline
import android.os.Build

class ShapeClipper {
    var shape: ClipShape? = null
    var path: PlatformPath? = null
    var shapeOutline: GraphicsPath? = null
    /**
     * Set by update when the shape or clipping state changes, and cleared only by rebuildOutline.
     */
    var isDirty = false
    /**
     * True when the outline cannot clip the path, either because it is non-convex on old APIs or
     * because canClip reports false.
     */
    var hasConvexPathFlaw = false

    /**
     * Path and round rect reused by drawClipPath while bounds and radius stay the same.
     */
    var cachedPath: GraphicsPath? = null
    var cachedRoundRect: CornerRect? = null
    /**
     * Non-zero only after a simple rounded rect was rebuilt; drawClipPath uses it to choose a
     * rounded clip.
     */
    var cachedRadius: Float = 0f

    var isClipping = false
    /**
     * Turned off by applyPath when the platform cannot take the path, and back on by the next
     * rebuild with a usable shape.
     */
    var clipEnabled = true
    val outline: Outline =
        Outline().apply {
            alpha = 1f
        }
    var topLeft: Long = 0L
    var size: Long = 0L

    /**
     * Rebuilds the outline if needed and returns it, or null when the content is not clipped.
     */
    val outlineCache: Outline?
        get() {
            rebuildOutline()
            return if (isClipping && clipEnabled) outline else null
        }

    /**
     * Alpha is applied at once; the content is clipped when a shape exists and either clip is
     * requested or elevation is positive. Returns whether the shape itself changed.
     */
    fun update(newShape: ClipShape?, alpha: Float, clip: Boolean, elevation: Float, size: Long):
        Boolean {
        outline.alpha = alpha
        val shapeChanged = shape != newShape
        if (shapeChanged) {
            shape = newShape
            isDirty = true
        }
        this.size = size
        val newIsClipping = newShape != null &&
            (clip ||
                elevation > 0f)
        if (isClipping != newIsClipping) {
            isClipping = newIsClipping
            isDirty = true
        }

        return shapeChanged
    }

    fun rebuildOutline() {
        // Every derived value is reset first, so a path or radius from the previous shape cannot
        // survive a change of shape type.
        if (isDirty) {
            topLeft = 0L
            cachedRadius = 0f
            shapeOutline = null
            isDirty = false
            hasConvexPathFlaw = false

            val shape = shape
            val localOutline = outline

            // A missing shape, no clipping, or a zero or negative width or height all leave an
            // empty outline.
            if (shape != null &&
                isClipping &&
                size.width > 0.0f &&
                size.height > 0.0f
            ) {
                clipEnabled = true
                when (shape) {
                    is ClipShape.Rectangle -> {
                        val rect = shape.value
                        topLeft =
                            offsetOf(
                                rect.left,
                                rect.top
                            )
                        // Replaces the size passed to update with the rect's own size, so
                        // drawClipPath clips to the shape bounds.
                        size = sizeOf(rect.width(), rect.height())
                        localOutline.setRect(
                            Math.round(rect.left),
                            Math.round(rect.top),
                            Math.round(rect.right),
                            Math.round(rect.bottom)
                        )
                    }

                    is ClipShape.RoundedRect -> {
                        val roundRect = shape.value
                        val radius = cornerRadiusX(roundRect.topLeft)
                        topLeft =
                            offsetOf(
                                roundRect.left,
                                roundRect.top
                            )
                        size = sizeOf(roundRect.width(), roundRect.height())
                        // Simple rects use the top-left x radius for all corners and record it in
                        // cachedRadius; other rects go through the reusable path.
                        if (roundRect.isSimple) {
                            localOutline.setRoundRect(
                                Math.round(roundRect.left),
                                Math.round(roundRect.top),
                                Math.round(roundRect.right),
                                Math.round(roundRect.bottom),
                                radius
                            )
                            cachedRadius = radius
                        } else {
                            // The platform path is created once and reset on each rebuild.
                            val p = path ?: PathFactory.create().also {
                                path = it
                            }
                            p.reset()
                            p.addRoundRect(roundRect)

                            applyPath(p)
                        }
                    }

                    is ClipShape.Generic -> {
                        applyPath(shape.value)
                    }
                }
            } else {
                localOutline.setEmpty()
            }
        }
    }

    /**
     * Sets the outline from [p]. Up to API 28 a non-convex path disables clipping.
     *
     * @param p The path used to generate the outline
     */
    fun applyPath(p: GraphicsPath) {
        // On SDK P and below a non-convex path cannot feed the outline, so clipping is disabled
        // and the flaw flag set.
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion <= Build.VERSION_CODES.P && !p.isConvex) {
            clipEnabled = false
            outline.setEmpty()
            hasConvexPathFlaw = true
        } else {
            // A path that is not a platform path is logged and returned from before shapeOutline
            // is set, so drawClipPath falls back to radius or rect.
            val androidPath = if (p is PlatformPath) p else {
                Logger.e("Unable to obtain android.graphics.Path")
                return
            }
            outline.setConvexPath(androidPath.path)
            hasConvexPathFlaw = !outline.canClip()
        }
        // Recording the path makes drawClipPath prefer it over radius and rect clipping.
        shapeOutline = p
    }

    /**
     * Clips the [ClipCanvas] to the current outline.
     */
    fun ClipCanvas.drawClipPath() {
        // Preference order: the recorded shape path, then a rounded rect rebuilt from
        // cachedRadius, then the plain bounds rect.
        rebuildOutline()
        val shapeOutline = shapeOutline
        if (shapeOutline != null) {
            clipPath(shapeOutline)
            return
        }
        val radius = cachedRadius
        if (radius > 0f) {
            val path = cachedPath
            var rounded = cachedRoundRect
            // The cached path is reused only if its rect still matches topLeft and size exactly
            // and its corner radius equals the current one.
            if (path != null &&
                rounded != null &&
                rounded.isSimple &&
                rounded.left == topLeft.x &&
                rounded.top == topLeft.y &&
                rounded.right == topLeft.x + size.width &&
                rounded.bottom == topLeft.y + size.height &&
                cornerRadiusX(rounded.topLeft) == radius
            ) {
                clipPath(path)
            } else {
                val cornerRadius = packFloats(radius, radius)
                rounded = CornerRect(
                    topLeft.x,
                    topLeft.y,
                    topLeft.x + size.width,
                    topLeft.y + size.height,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
                // Reuses the existing path object after a reset instead of allocating another.
                val newPath = if (path == null) PathFactory.create() else path.also { it.reset() }
                newPath.addRoundRect(rounded)
                cachedRoundRect = rounded
                cachedPath = newPath
                clipPath(newPath)
            }
        } else {
            clipRect(
                topLeft.x,
                topLeft.y,
                topLeft.x + size.width,
                topLeft.y + size.height,
                1
            )
        }
    }
}
