/*
 * Defines a drawable graphics layer: read-only transform, shadow, blend and size properties,
 * setters for most of them, and calls to record and draw content. Content is captured by record,
 * which hands a DrawSurface to a block along with density, direction and layer reference; draw
 * then renders into a canvas host. Release frees the layer.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Outline

interface GraphicsLayerApi {
    val blendMode: Int

    val ambientShadowColor: Long

    val alpha: Float

    val elevation: Float

    val layerId: Long

    val cameraDistance: Float

    val width: Int

    val rotationY: Float

    val scaleY: Float

    val rotationX: Float

    val scaleX: Float

    val matrix: Matrix

    val rotationZ: Float

    val pivotX: Float

    val pivotY: Float

    fun hasOverlappingRendering(): Boolean

    fun release()

    fun setSpotShadowColor(spotShadowColor: Long)

    fun setRotationX(rotationX: Float)

    fun setRotationY(rotationY: Float)

    fun setRotationZ(rotationZ: Float)

    fun setClip(clip: Boolean)

    fun setAlpha(alpha: Float)

    fun setScaleX(scaleX: Float)

    fun setAmbientShadowColor(ambientShadowColor: Long)

    fun setPivotOffset(pivotOffset: Long)

    fun draw(canvasHolder: CanvasHost)

    fun setOutline(outline: Outline?)

    /**
     * Unless an implementation overrides this, the layer reports itself as clipped whatever
     * setClip was given.
     */
    fun isClipped(): Boolean {
        return true
    }

    fun setBlendMode(mode: Int)

    fun setPosition(x: Int, y: Int, measuredSize: Long)

    fun resetPivot()

    fun discardDisplayList()

    fun reset()

    fun end()

    fun start()

    fun record(
        density: DensityInfo,
        layoutDirection: DirectionInfo,
        graphicsLayer: LayerRef,
        block: (DrawSurface) -> Unit
    )

    companion object {
        // Fallback record block that fills a rect with the default fill colour from ColorValues.
        val DefaultDrawBlock: (DrawSurface) -> Unit = { it.fillRect(ColorValues.defaultFill) }
    }
}
