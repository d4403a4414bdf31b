/*
 * Keeps the state of ad show attempts and checks ad age. AdShowCallback holds its state in an
 * atomic reference and AppOpenState uses volatile flags, so writes on one thread are seen on
 * others. AdExpiryChecker compares a loader's load time with a limit set per format.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * One fullscreen show attempt. [onFinished] (the caller's completion) runs once, by whoever moves
 * [state] to FINISHED first: the close, a show failure or the show timeout.
 */
class AdShowCallback(val onFinished: () -> Unit) {
    enum class State { PENDING, SHOWN, FINISHED }

    val state = AtomicReference(State.PENDING)
}

/** The state of the last app-open show attempt. */
class AppOpenState {
    @Volatile var isClosed = false
    @Volatile var isShown = false
    @Volatile var isTimedOut = false
}

object AdExpiryChecker {
    // 14400000 ms = 4 h for app-open ads, 10800000 ms = 3 h for the other formats.
    fun isExpired(format: AdFormat, loader: AdLoader?): Boolean {
        // With no loader or nothing loaded the result is false, so only a loaded ad can be
        // reported as expired.
        if (loader == null || !loader.isAnyAdLoaded) return false
        val maxAge = if (format == AdFormat.APPOPEN) 14400000L else 10800000L
        // The limit is inclusive. Example: an ad loaded 12600000 ms ago is still valid as an
        // app-open ad but expired for any other format.
        return System.currentTimeMillis() - loader.loadTime >= maxAge
    }
}
