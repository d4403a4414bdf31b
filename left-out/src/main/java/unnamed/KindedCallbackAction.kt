/*
 * Runs one of three actions chosen by kind: 0 enables a managed callback and fires its change
 * hook, 1 clears the dispatcher's active callback and notifies it, any other kind reads a state
 * holder's value.
 */
package unnamed

class KindedCallbackAction(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val callback = target as ManagedCallback
            callback.enabled = true
            callback.enabledChangedCallback?.invoke()
            Unit
        }

        1 -> {
            val dispatcher = target as CallbackDispatcher
            // Falls back to the most recently added enabled callback
            val callback = dispatcher.activeCallback ?: dispatcher.callbacks.lastOrNull { it.enabled }
            // Cleared before notifying, so the callback runs with no active callback set.
            dispatcher.activeCallback = null
            callback?.onEnabledChanged()
            Unit
        }

        else -> (target as StateHolder).state.value
    }
}
