/*
 * Checks two background behaviours: the notification posted when another package is installed
 * while MainActivity is stopped, and WidgetService being started and stopped by the widget
 * preference. Installs are simulated with an ACTION_PACKAGE_ADDED broadcast. The shadow
 * NotificationManager and shadow application record what the app posted, started or stopped, and
 * the tests read those records back.
 */
package unnamed

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.utils.notification.widget.WidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Broadcasts one package install and idles so the receivers have run before notifications are
     * counted.
     */
    private fun installApp() {
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        idle()
    }

    @Test
    fun appInstalledInBackgroundPostsOneNotificationPerGuardWindowAndItsTapOpensMainActivity() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        // The activity is set up, then paused and stopped, so the app is in the background when
        // the installs arrive.
        Robolectric.buildActivity(MainActivity::class.java, launcher).setup().pause().stop()
        idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        installApp()
        assertEquals(1, notifications.allNotifications.size)
        // The second install follows at once, inside the guard window, so the count stays at 1.
        installApp()
        assertEquals(1, notifications.allNotifications.size)

        val tap = shadowOf(notifications.allNotifications.first().contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(MainActivity::class.java.name, tap.savedIntent.component?.className)
        // The tap intent carries the push as JSON under CLICKED_TRIGGER_NOTIFICATION; it must name
        // the single notification of the install group and carry the memory action.
        val push = Gson().fromJson(tap.savedIntent.getStringExtra("CLICKED_TRIGGER_NOTIFICATION"), PushData::class.java)
        assertEquals(TriggerType.INSTALL.group.notifications.single().name, push.name)
        assertEquals(PushAction.MEMORY, push.action)
    }

    @Test
    fun widgetProtectionStartsAndStopsTheWidgetService() {
        launchApp()
        val shadowApp = shadowOf(app)
        // Earlier service starts are cleared so nextStartedService returns the one caused by the
        // preference change.
        shadowApp.clearStartedServices()

        AppPreferenceKey.setWidgetEnabled(app, true)
        val start = shadowApp.nextStartedService
        assertEquals(WidgetService::class.java.name, start.component?.className)
        // Builds the service from the captured intent and delivers one start command with flags 0
        // and start id 1; the shadow then reports its foreground notification.
        val service = Robolectric.buildService(WidgetService::class.java, start).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(WidgetService.isRunning)

        AppPreferenceKey.setWidgetEnabled(app, false)
        assertEquals(WidgetService::class.java.name, shadowApp.nextStoppedService.component?.className)
        assertFalse(WidgetService.isRunning)
    }
}
