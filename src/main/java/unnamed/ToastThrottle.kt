/*
 * Keeps one shared timestamp, zero until it is first set, that callers read and update.
 */
package unnamed

/** When the last throttled toast was shown: such toasts show at most once every two seconds. */
object ToastThrottle {
    @JvmField
    var lastShownAt = 0L
}
