/*
 * Keeps the prepend and append load states, each in a LoadChannel that stores the latest source
 * and emits it to a flow. reset accepts only PREPEND or APPEND and reports any other type through
 * Checks.invalidArgument. It updates the matching channel while holding the shared mutex.
 */
package unnamed

class PagingStateHolder {
    @JvmField
    val states = LoadStates()

    fun reset(loadType: LoadType, state: LoadState) {
        if (loadType != LoadType.PREPEND && loadType != LoadType.APPEND) {
            Checks.invalidArgument(loadType, "invalid load type for reset: ")
            return
        }

        synchronized(states.mutex) {
            when (loadType) {
                LoadType.PREPEND -> state.let { states.prependSlot.setSource(it) }
                else -> state.let { states.appendSlot.setSource(it) }
            }
        }
    }

    inner class LoadStates {
        @JvmField
        var remoteState: LoadState.Remote? = null

        @JvmField
        val prependSlot = LoadChannel()

        @JvmField
        val appendSlot = LoadChannel()

        @JvmField
        val mutex = LockObject()
    }

    inner class LoadChannel {
        @JvmField
        var pendingSource: LoadState? = null

        // Replays the latest source to new collectors.
        @JvmField
        val channel = EmittingFlows.create(1, 0, 2)

        fun setSource(source: LoadState?) {
            pendingSource = source
            // A null source clears pendingSource but emits nothing, so the flow still holds the
            // last non-null state.
            if (source != null) channel.tryEmit(source)
        }
    }
}
