/*
 * Graphics-layer block that copies animated values into a LayerScope each time it runs. Any state
 * that is absent falls back to no change: alpha 1, scale 1 on both axes, and a centred transform
 * origin.
 */
package unnamed

class GraphicsLayerLambda(
    alpha: AnimationTransition.DeferredAnimation.DeferredData<Float>?,
    scale: AnimationTransition.DeferredAnimation.DeferredData<Float>?,
    transformOrigin: AnimationTransition.DeferredAnimation.DeferredData<LayerOrigin>?
) : Function1<LayerScope, Unit> {
    @JvmField
    val alpha: ValueState<Float>? = alpha

    @JvmField
    val scale: ValueState<Float>? = scale

    @JvmField
    val transformOrigin: ValueState<LayerOrigin>? = transformOrigin

    override fun invoke(p1: LayerScope) {
        p1.alpha = alpha?.value ?: 1f
        p1.scaleX = scale?.value ?: 1f
        p1.scaleY = scale?.value ?: 1f
        p1.transformOrigin = transformOrigin?.value?.packedValue ?: LayerOrigin.Center
    }
}
