/*
 * Base for back-press handlers: subclasses must handle the press and may also react to gesture
 * start, gesture progress and enabled changes.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

abstract class OnBackCallback(
    @JvmField var enabled: Boolean
) {
    @JvmField
    var enabledChangedCallback: (() -> Unit)? = null

    @JvmField
    val cancellables: CopyOnWriteArrayList<CancelHandle> = CopyOnWriteArrayList()

    abstract fun onBackPressed()

    open fun onBackProgressed(backEvent: BackEventInfo) {
    }

    open fun onBackStarted(backEvent: BackEventInfo) {
    }

    open fun onEnabledChanged() {
    }

    /**
     * The copy-on-write list lets handles be added or removed during this loop without a
     * concurrent modification error.
     */
    fun cancelAll() {
        for (cancellable in cancellables) {
            cancellable.cancel()
        }
    }
}
