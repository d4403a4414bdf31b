/*
 * Turns system broadcasts into trigger notifications. registerTriggerReceivers registers one
 * TriggerReceiver for package install and removal and for power connected and battery low. The
 * receiver maps each broadcast to a TriggerType and passes it to TriggerNotifier, with the app's
 * label when it can be found. Each TriggerType carries a TriggerGroup with its channel and
 * notification data, NotificationTargets picks a channel that is still switched on, and
 * NotificationGuard holds shared rate-limit counters that save writes back to preferences.
 * DelayedTriggerNotification posts later, but only while its context is still alive.
 */
package unnamed

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.zenbevex.superapp.R
import java.lang.ref.WeakReference

/** A lazily made single instance of [T] (the companion of the class it holds). */
open class AnalyticsHolder<T>(private val creator: () -> T) {
    /**
     * Kotlin's default lazy is synchronized, so creator runs once even when threads race on the
     * first getInstance.
     */
    private val single by lazy { creator() }
    fun getInstance(): T = single
}

/** The notifications of one trigger, posted on their own channel. */
class TriggerGroup(
    val channelId: String,
    val channelName: String,
    val channelDescription: String,
    val notificationId: Int,
    val notifications: List<PushData>,
)

/**
 * The channel id is reused in the push data, and the description appends " notifications" to the
 * name, e.g. Charging notifications.
 */
private fun group(channel: String, name: String, id: Int, push: String, action: PushAction, title: Int, message: Int) =
    TriggerGroup(channel, name, "$name notifications", id, listOf(PushData(push, channel, channel, action, title, message, R.string.trigger_check)))

/** The events that post a heads-up notification. */
enum class TriggerType(val group: TriggerGroup) {
    INSTALL(group("install", "App installed", 101, "install_junk", PushAction.MEMORY, R.string.trigger_install_title, R.string.trigger_install_message)),
    UNINSTALL(group("uninstall", "App removed", 102, "uninstall_leftovers", PushAction.MEMORY, R.string.trigger_uninstall_title, R.string.trigger_uninstall_message)),
    CHARGING(group("charging", "Charging", 103, "charging_memory", PushAction.MEMORY, R.string.trigger_charging_title, R.string.trigger_charging_message)),
    LOW_BATTERY(group("low_battery", "Low battery", 104, "low_battery_apps", PushAction.APPS_DATA, R.string.trigger_low_battery_title, R.string.trigger_low_battery_message)),
    PUBA(group("puba", "Reminders", 105, "puba_duplicates", PushAction.DUPLICATE, R.string.trigger_puba_title, R.string.trigger_puba_message)),
    PNC(group("pnc", "First cleaning", 106, "pnc_first_clean", PushAction.MEMORY, R.string.trigger_pnc_title, R.string.trigger_pnc_message)),
}

/** The rate-limit state of trigger notifications, kept in NotificationGuardPrefs. */
class NotificationGuard {
    /**
     * Must be assigned before save, or reading the lateinit property throws.
     */
    lateinit var sharedPreferences: SharedPreferences
    var lastNotificationTime = 0L
    var lastChargingNotificationTime = 0L
    var lastLowBatteryNotificationTime = 0L
    var notificationCountTodayInstall = 0
    var notificationCountTodayUninstall = 0
    var notificationCountTodayPUBA = 0
    var lastCycleActivationTime = 0L
    var lastSendPushType = ""

    /**
     * Writes every field under a key equal to its name; apply stores the values in the background.
     */
    fun save() {
        sharedPreferences.edit()
            .putLong("lastNotificationTime", lastNotificationTime)
            .putLong("lastChargingNotificationTime", lastChargingNotificationTime)
            .putLong("lastLowBatteryNotificationTime", lastLowBatteryNotificationTime)
            .putInt("notificationCountTodayInstall", notificationCountTodayInstall)
            .putInt("notificationCountTodayUninstall", notificationCountTodayUninstall)
            .putInt("notificationCountTodayPUBA", notificationCountTodayPUBA)
            .putLong("lastCycleActivationTime", lastCycleActivationTime)
            .putString("lastSendPushType", lastSendPushType)
            .apply()
    }

    /**
     * Because the companion is an AnalyticsHolder, NotificationGuard.getInstance() returns one
     * shared instance.
     */
    companion object : AnalyticsHolder<NotificationGuard>(::NotificationGuard) {
        @JvmStatic
        fun logDenied(data: PushData, reason: String) = Log.d("AnalyticsInfo", "Push ${data.name} denied: $reason")

        @JvmStatic
        fun logAllowed(data: PushData) = Log.d("AnalyticsInfo", "Push ${data.name} allowed")
    }
}

/** Where a notification goes: its channel, whether it pops up as heads-up, and the analytics surface. */
class NotificationTarget(val channelId: String, val badge: Boolean, val surface: String)

object NotificationTargets {
    /** The trigger's own channel when the user left it on, else the general one; null when both are off. */
    @JvmStatic
    fun resolve(context: Context, manager: NotificationManager, channelId: String, fallbackChannelId: String): NotificationTarget? {
        // getNotificationChannel returns null for an unknown channel, and null != IMPORTANCE_NONE
        // is true, so a missing channel counts as enabled.
        fun enabled(id: String) = manager.getNotificationChannel(id)?.importance != NotificationManager.IMPORTANCE_NONE
        // The trigger's own channel wins; the fallback gets no heads-up (badge false) and is
        // reported as tray.
        return when {
            enabled(channelId) -> NotificationTarget(channelId, true, "heads_up")
            enabled(fallbackChannelId) -> NotificationTarget(fallbackChannelId, false, "tray")
            else -> null
        }
    }
}

object UsageStats {
    @JvmStatic
    fun getFirstLaunchTime(context: Context): Long = AppPreferenceKey.FIRST_ACTIVATION.getFirstActivationTime(context)

    /** How many functions the user has run. */
    @JvmStatic
    fun getActivationCount(context: Context): Int = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        .getInt(AppPreferenceKey.EVERY_CLEANINGS_COUNT.key, 0)
}

object DeviceChecks {
    /** Heads-up pop-ups are held back while Do Not Disturb filters interruptions. */
    @JvmStatic
    fun isHeadsUpRestricted(context: Context): Boolean =
        context.getSystemService(NotificationManager::class.java).currentInterruptionFilter > NotificationManager.INTERRUPTION_FILTER_ALL
}

/** Posts a trigger notification later, unless its context is gone by then. */
class DelayedTriggerNotification(
    private val notifier: TriggerNotifier,
    private val manager: NotificationManager,
    private val notificationId: Int,
    private val builder: NotificationCompat.Builder,
    private val data: PushData,
    private val target: NotificationTarget,
    private val context: WeakReference<Context>,
) : Runnable {
    override fun run() {
        // The weak reference lets the context be collected while the post waits; if it was
        // collected, nothing is posted.
        if (context.get() != null) TriggerNotifier.showNotification(manager, notificationId, builder, data, target)
    }
}

/** Hands the install/remove, charging and low-battery broadcasts to [TriggerNotifier]. */
class TriggerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Package broadcasts carry a package: URI whose scheme-specific part is the package name;
        // power broadcasts have no data, so pkg is null for them.
        val pkg = intent.data?.schemeSpecificPart
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return // an update, not an install or removal
        // Any action other than the four registered ones leaves without a notification.
        val type = when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> TriggerType.INSTALL
            Intent.ACTION_PACKAGE_REMOVED -> TriggerType.UNINSTALL
            Intent.ACTION_POWER_CONNECTED -> TriggerType.CHARGING
            Intent.ACTION_BATTERY_LOW -> TriggerType.LOW_BATTERY
            else -> return
        }
        val appName = pkg?.let {
            // getApplicationInfo throws when the package is not installed, as after a removal, and
            // runCatching turns that into a null name.
            runCatching { context.packageManager.run { getApplicationLabel(getApplicationInfo(it, 0)).toString() } }.getOrNull()
        }
        TriggerNotifier.getInstance().showTriggerNotification(type, context, appName)
    }
}

/**
 * These broadcasts reach no manifest receiver since Android 8, so the app registers for them while
 * its process lives (called from App.onCreate).
 */
fun registerTriggerReceivers(context: Context) {
    val receiver = TriggerReceiver()
    // Package broadcasts match only a filter with the package data scheme, so they get their own
    // filter; the power actions carry no data and would not match it.
    val packages = IntentFilter().apply {
        addAction(Intent.ACTION_PACKAGE_ADDED)
        addAction(Intent.ACTION_PACKAGE_REMOVED)
        addDataScheme("package")
    }
    val power = IntentFilter().apply {
        addAction(Intent.ACTION_POWER_CONNECTED)
        addAction(Intent.ACTION_BATTERY_LOW)
    }
    // One receiver instance serves both filters.
    for (filter in listOf(packages, power)) {
        // Android 13 and later take an export flag; RECEIVER_NOT_EXPORTED still receives system
        // broadcasts but none from other apps.
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else context.registerReceiver(receiver, filter)
    }
}
