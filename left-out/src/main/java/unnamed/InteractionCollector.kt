/*
 * Routes each interaction from a flow into a ripple node. Presses add or remove ripples. Hover,
 * focus and drag events update the state layer's list of active interactions. When the newest
 * entry in that list changes, a fade-in or fade-out of the state layer is launched in the given
 * scope, and the new entry is recorded as current.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class InteractionCollector(
    val rippleNode: RippleInstance,
    val scope: CoroutineScope
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val interaction = value as Interaction
        if (interaction is Press) {
            rippleNode.addRipple(interaction, scope)
            return
        }
        if (interaction is PressRelease) {
            rippleNode.removeRipple(interaction.press)
            return
        }
        if (interaction is PressCancel) {
            rippleNode.removeRipple(interaction.press)
            return
        }
        val stateLayer = rippleNode.stateLayer
        val rippleAlpha = stateLayer.rippleAlpha
        val interactions = stateLayer.interactions
        val isHover = interaction is HoverEnter
        // Interaction types not listed here return before the state layer is changed.
        when {
            isHover -> interactions.add(interaction)
            interaction is HoverExit -> interactions.remove(interaction.enter)
            interaction is Focus -> interactions.add(interaction)
            interaction is Unfocus -> interactions.remove(interaction.focus)
            interaction is DragStop -> interactions.remove(null)
            interaction is DragCancel -> interactions.remove(null)
            else -> return
        }
        val newInteraction = interactions.lastOrNull() as Interaction?
        if (stateLayer.currentInteraction != newInteraction) {
            if (newInteraction != null) {
                // Target alpha depends on the event that just arrived: hovered alpha for
                // HoverEnter, focused alpha for Focus, otherwise 0.
                val targetAlpha = if (isHover) (rippleAlpha.value as RippleAlpha).hoveredAlpha else if (interaction is Focus) (rippleAlpha.value as RippleAlpha).focusedAlpha else 0f
                val spec: TweenSpec<Float> = if (newInteraction is HoverEnter) {
                    RippleKt.DefaultTweenSpec
                } else if (newInteraction is Focus) {
                    // Focus gets its own TweenSpec built with linear easing; every other case uses
                    // RippleKt.DefaultTweenSpec.
                    TweenSpec(45, EasingKt.LinearEasing, 2)
                } else {
                    RippleKt.DefaultTweenSpec
                }
                BuildersKt.launch(scope, null, null, FadeInStateLayer(stateLayer, targetAlpha, spec, null), 3)
            } else {
                BuildersKt.launch(scope, null, null, FadeOutStateLayer(stateLayer, RippleKt.DefaultTweenSpec, null), 3)
            }
            stateLayer.currentInteraction = newInteraction
        }
    }
}
