package unnamed

/**
 * Called with the first frame time: builds the animation scope, runs that frame and publishes
 * the scope through [scopeRef].
 */
class AnimationStartCallback(
    val scopeRef: ValueRef<AnimationFrameScope<Any?, Any?>>,
    val initialValue: Any?,
    val target: AnimationTarget,
    val initialVelocity: VelocityVector,
    val animation: FrameAnimation<Any?, Any?>,
    val durationScale: Float,
    val onFrame: (AnimationFrameScope<Any?, Any?>) -> Unit
) : (Long) -> Unit {

    override fun invoke(frameTimeNanos: Long) {
        // The first frame time is passed as both of the scope's time arguments.
        val scope = AnimationFrameScope<Any?, Any?>(
            initialValue,
            target.converter,
            initialVelocity,
            frameTimeNanos,
            target.targetValue,
            frameTimeNanos,
            AnimationCancelCallback(animation)
        )
        runAnimationFrame(scope, frameTimeNanos, durationScale, target, animation, onFrame)
        // Set only after the first frame has run, so reading scopeRef during that frame gives the
        // old value.
        scopeRef.element = scope
    }
}
