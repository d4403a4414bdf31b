/*
 * Throttles clicks on a view by time, dropping any click that comes within intervalMs of the last
 * one that ran.
 */
package unnamed

import android.os.SystemClock
import android.view.View

/**
 * The one click listener of the screens: runs [action] at most once per [intervalMs], so a double
 * tap does not open a screen twice.
 */
class SafeClickListener(
    private val intervalMs: Long = 600L,
    private val action: () -> Unit
) : View.OnClickListener {

    /**
     * A one-argument form with the 600 ms default, callable from Java.
     */
    constructor(action: () -> Unit) : this(600L, action)

    private var lastClickAt = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks do not move lastClickAt, and 0 means none has run yet: with clicks at
        // 10000, 10400 and 10700 ms, the first and third run.
        if (lastClickAt != 0L && now - lastClickAt < intervalMs) return
        lastClickAt = now
        action()
    }
}
