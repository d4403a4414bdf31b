/*
 * Wraps NotificationManagerCompat for a context so callers can ask areNotificationsEnabled, as
 * QuickScanViewModel.refresh does.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The notification manager of [context], asked whether the app's notifications are enabled. */
class NotificationPermission(context: Context) {
    @JvmField
    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
