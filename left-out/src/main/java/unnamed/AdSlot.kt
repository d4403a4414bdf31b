/*
 * Declares the contract for an ad slot. Subclasses must supply the abstract members for binding
 * content, attaching and detaching views, registering listeners and answering state queries. The
 * open lifecycle hooks and the policy and overlay lookups default to no-ops or fixed values.
 */
package unnamed

import androidx.compose.runtime.c
import kotlin.coroutines.CoroutineContext

abstract class AdSlot {
    abstract fun getResult(): SlotResult?
    open fun getPolicy(): SlotPolicy = SlotPolicies.defaultPolicy
    open fun resolveOverlay(entry: ComposeEntry): Overlay? = null
    abstract fun bind(ads: Renderer, content: Content)
    open fun applyFlags(flags: Set<SlotFlag>) = Unit
    abstract fun attachView(slot: ComposeEntry, config: Overlay, applier: NodeApplier<*>)
    abstract fun detachView(container: Renderer)
    abstract fun addListener(listener: ComposeApplier)
    abstract fun removeListener(listener: ComposeApplier)
    open fun onReset() = Unit
    open fun onAttach(entry: c) = Unit
    open fun onStart() = Unit
    open fun onDetach(context: c) = Unit
    abstract fun isReady(): Boolean
    abstract fun isActive(): Boolean
    abstract fun isVisible(): Boolean
    abstract fun isLoading(): Boolean
    abstract fun getDispatcher(): CoroutineContext
    abstract fun getDurationMillis(): Long
    abstract fun prepare(placement: ComposeEntry)
}
