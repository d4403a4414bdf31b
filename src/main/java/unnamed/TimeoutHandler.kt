/*
 * Reports the outcome of a pending notification permission request exactly once, whether the
 * user's answer or its timeout reaches resolve first.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Closes the notification permission request stored by PermissionManager.requestNotificationPermission
 * (prefs "notification_permission_attempt": id and source): its result is reported once, then the
 * request is forgotten. A stale or unknown id (such as a timeout that fires after the answer) does
 * nothing.
 */
object TimeoutHandler {
    /** Runs the 2-minute timeouts (TimeoutRunnable). */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Synchronized on the object, so checking the stored id and removing it act as one step. The
     * first caller with the matching id logs the result, and later callers find no id. A null
     * requestId never matches.
     */
    @Synchronized
    fun resolve(context: Context, requestId: String?, result: String) {
        val prefs = context.getSharedPreferences("notification_permission_attempt", Context.MODE_PRIVATE)
        if (requestId == null || prefs.getString("id", null) != requestId) return
        val source = prefs.getString("source", null)
        prefs.edit().remove("id").remove("source").apply()
        Analytics.getInstance().logEvent("notification_permission_result", mapOf("result" to result, "source" to source))
    }
}
