package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import com.google.gson.Gson

import java.lang.ref.WeakReference
import java.util.Locale

import kotlin.random.Random
import kotlin.random.nextInt

class TriggerNotifier {

    fun showTriggerNotification(triggerType: TriggerType, context: Context, appName: String? = null, pushType: String? = null): Boolean {
        val channelId = triggerType.group.channelId
        val triggerNotificationList = triggerType.group.notifications
        var triggerShown = false

        val pushData = if (pushType != null) {
            triggerNotificationList.firstOrNull { it.name == pushType }
        } else {
            if (triggerNotificationList.isEmpty()) {
                null
            } else {
                val randomInd = Random.nextInt(triggerNotificationList.size)
                triggerNotificationList.elementAt(randomInd)
            }
        }

        pushData?.let { data ->
            val action = data.action

            Analytics.getInstance().logEvent("push_intent",
                mapOf("push_name" to data.name, "push_type" to data.type, "push_action" to action.action)
            )

            val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)

            val messageNotificationChannel = NotificationChannel(
                channelId,
                triggerType.group.channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = triggerType.group.channelDescription
                enableLights(true)
                lightColor = Color.CYAN
                enableVibration(true)
                setShowBadge(true)
            }
            val generalNoticesChannel = NotificationChannel(
                "general_notices_channel_id",
                "General Notices",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Device care messages shown in the notification tray"
                setShowBadge(true)
            }
            try {
                notificationManager.createNotificationChannel(
                    messageNotificationChannel
                )
            } catch (_: Throwable) {
            }
            try {
                notificationManager.createNotificationChannel(
                    generalNoticesChannel
                )
            } catch (_: Throwable) {
            }

            val notificationTarget = NotificationTargets.resolve(context, notificationManager, channelId, "general_notices_channel_id")

            if (notificationTarget != null) {
                val isSmallNotification = if (notificationTarget.badge) 1 else 0
                val mChannelId = notificationTarget.channelId
                val notificationGuard = NotificationGuard.getInstance()
                val permitNotificationShow: Boolean = run guard@{
                    with(notificationGuard) {
                        if (!NotificationPermission(context).manager.areNotificationsEnabled()) {
                            NotificationGuard.logDenied(data, "haven't permission")
                            return@guard false
                        }

                        // Restore the guard state persisted by earlier notifications
                        val prefs = context.getSharedPreferences("NotificationGuardPrefs", Context.MODE_PRIVATE)
                        sharedPreferences = prefs
                        lastNotificationTime = prefs.getLong("lastNotificationTime", 0L)
                        lastChargingNotificationTime = sharedPreferences.getLong("lastChargingNotificationTime", 0L)
                        lastLowBatteryNotificationTime = sharedPreferences.getLong("lastLowBatteryNotificationTime", 0L)
                        notificationCountTodayInstall = sharedPreferences.getInt("notificationCountTodayInstall", 0)
                        notificationCountTodayUninstall = sharedPreferences.getInt("notificationCountTodayUninstall", 0)
                        notificationCountTodayPUBA = sharedPreferences.getInt("notificationCountTodayPUBA", 0)
                        lastCycleActivationTime = sharedPreferences.getLong("lastCycleActivationTime", 0L)
                        lastSendPushType = sharedPreferences.getString("lastSendPushType", "") ?: ""

                        when (triggerType) {
                            TriggerType.UNINSTALL, TriggerType.INSTALL, TriggerType.CHARGING, TriggerType.LOW_BATTERY -> Unit

                            TriggerType.PUBA -> {
                                if (!BaLiuAppSignals.isActive(context)) {
                                    NotificationGuard.logDenied(data, "PUBA event only for black flow")
                                    return@guard false
                                }
                                if (System.currentTimeMillis() - UsageStats.getFirstLaunchTime(context) <= 3600000L) {
                                    NotificationGuard.logDenied(data, "Can't show PUBA if 1 hours from first launch is not expired")
                                    return@guard false
                                }
                            }

                            TriggerType.PNC -> {
                                if (!BaLiuAppSignals.isActive(context)) {
                                    NotificationGuard.logDenied(data, "PNC event only for black flow")
                                    return@guard false
                                }
                                val pncHasBeenSent = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                                    .getBoolean("IS_PNC_HAS_BEEN_SEND", false)
                                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                                    .edit().putBoolean("IS_PNC_HAS_BEEN_SEND", true).apply()
                                val canSendPnc = UsageStats.getActivationCount(context) == 0 &&
                                    !context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                                        .getBoolean("IS_FIRST_FUNC_ACTIVATED", false) &&
                                    !pncHasBeenSent
                                if (canSendPnc) {
                                    NotificationGuard.logAllowed(data)
                                    Log.d("AnalyticsInfo", "Save last notification time with PNC sending")
                                    save()
                                } else {
                                    NotificationGuard.logDenied(data, "PNC has been send")
                                }
                                return@guard canSendPnc
                            }
                        }

                        // Daily counters start over once a day has passed since the cycle began
                        if (System.currentTimeMillis() >= lastCycleActivationTime + 86400000L) {
                            lastCycleActivationTime = 0L
                            notificationCountTodayUninstall = 0
                            notificationCountTodayInstall = 0
                            notificationCountTodayPUBA = 0
                            save()
                        }

                        if (App.isActive.value) {
                            NotificationGuard.logDenied(data, "app is active")
                            return@guard false
                        }
                        if (App.isSystemDialogShowing) {
                            NotificationGuard.logDenied(data, "system dialog overlay active app")
                            return@guard false
                        }
                        if (MediationWaterfall.get().isAdShowing.value) {
                            NotificationGuard.logDenied(data, "ad is showing")
                            return@guard false
                        }

                        val currentTimeMillis = System.currentTimeMillis()
                        when (triggerType) {
                            TriggerType.UNINSTALL -> if (currentTimeMillis - lastNotificationTime < 3600000L) {
                                NotificationGuard.logDenied(data, "last send time < 3600000")
                                return@guard false
                            }

                            TriggerType.INSTALL -> if ((lastSendPushType != "install" || currentTimeMillis - lastNotificationTime <= 600000L) &&
                                currentTimeMillis - lastNotificationTime < 3600000L
                            ) {
                                NotificationGuard.logDenied(data, "last send time < 3600000")
                                return@guard false
                            }

                            TriggerType.PUBA -> if (currentTimeMillis - lastNotificationTime < 7200000L) {
                                NotificationGuard.logDenied(data, "last send time for puba < 7200000")
                                return@guard false
                            }

                            TriggerType.CHARGING, TriggerType.LOW_BATTERY -> {
                                val lastSendTime = when (triggerType) {
                                    TriggerType.CHARGING -> lastChargingNotificationTime
                                    TriggerType.LOW_BATTERY -> lastLowBatteryNotificationTime
                                    else -> 0L
                                }
                                if (currentTimeMillis - lastSendTime < 7200000L) {
                                    NotificationGuard.logDenied(data, "last send time for ${triggerType.name} < 7200000")
                                    return@guard false
                                }
                            }

                            TriggerType.PNC -> Unit
                        }

                        when (triggerType) {
                            TriggerType.UNINSTALL -> {
                                val count = notificationCountTodayUninstall
                                if (count >= 3) {
                                    NotificationGuard.logDenied(data, "UNINSTALL limit $count/3 is reached")
                                    return@guard false
                                }
                            }

                            TriggerType.INSTALL -> {
                                val count = notificationCountTodayInstall
                                if (count >= 3) {
                                    NotificationGuard.logDenied(data, "INSTALL limit $count/3 is reached")
                                    return@guard false
                                }
                            }

                            TriggerType.PUBA -> {
                                val count = notificationCountTodayPUBA
                                if (count >= 3) {
                                    NotificationGuard.logDenied(data, "PUBA limit $count/3 is reached")
                                    return@guard false
                                }
                            }

                            else -> Unit
                        }

                        NotificationGuard.logAllowed(data)
                        when (triggerType) {
                            TriggerType.UNINSTALL -> {
                                lastNotificationTime = currentTimeMillis
                                notificationCountTodayUninstall++
                                lastSendPushType = "uninstall"
                            }

                            TriggerType.INSTALL -> {
                                lastNotificationTime = currentTimeMillis
                                notificationCountTodayInstall++
                                lastSendPushType = "install"
                            }

                            TriggerType.PUBA -> {
                                lastNotificationTime = currentTimeMillis
                                notificationCountTodayPUBA++
                                lastSendPushType = triggerType.name.lowercase(Locale.ROOT)
                            }

                            TriggerType.CHARGING -> {
                                lastChargingNotificationTime = currentTimeMillis
                                lastSendPushType = "charging"
                            }

                            TriggerType.LOW_BATTERY -> {
                                lastLowBatteryNotificationTime = currentTimeMillis
                                lastSendPushType = "low_battery"
                            }

                            else -> Unit
                        }
                        if (lastCycleActivationTime == 0L) {
                            lastCycleActivationTime = System.currentTimeMillis()
                        }
                        save()
                        true
                    }
                }

                if (permitNotificationShow) {
                    val notificationIcon: Int = try {
                        when (action) {
                            PushAction.DUPLICATE -> R.drawable.notification_duplicate_icon
                            PushAction.MEMORY -> R.drawable.notification_junk_icon
                            PushAction.SECURITY -> R.drawable.notification_security_icon
                            PushAction.APPS_DATA -> R.drawable.notification_apps_data_icon
                            else -> R.drawable.notification_junk_icon
                        }
                    } catch (e: Exception) {
                        Log.d("AnalyticsInfo", e.message.toString())
                        android.R.drawable.ic_dialog_info
                    }

                    val notificationTitle = context.getString(data.titleRes).replace(
                        "*app_name*",
                        appName ?: "app",
                        false)
                    val notifDescription = context.getString(data.messageRes).replace(
                        "*app_name*",
                        appName ?: "app",
                        false)
                    val buttonTitle = context.getString(data.checkRes)

                    val ssBtn = SpannableString(buttonTitle)
                    val ssNotifTitle = SpannableString(notificationTitle)

                    ssBtn.setSpan(
                        StyleSpan(Typeface.BOLD), 0, ssBtn.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssNotifTitle.setSpan(
                        StyleSpan(Typeface.BOLD), 0, ssNotifTitle.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val smallNotificationRemoteViews: RemoteViews =
                        if (!App.debugMode) {
                            RemoteViews(context.packageName, R.layout.trigger_notification_small).apply {
                                setTextViewText(R.id.notification_title, ssNotifTitle)
                                setTextViewText(R.id.notification_description, notifDescription)
                                setTextViewText(R.id.check, ssBtn)
                            }
                        } else {
                            RemoteViews(context.packageName, R.layout.trigger_notification_small_test).apply {
                                setTextViewText(
                                    R.id.notification_description, notifDescription
                                )
                                setTextViewText(R.id.check, ssBtn)
                            }
                        }

                    val notificationBigRemoteViews: RemoteViews =
                        RemoteViews(
                            context.packageName, R.layout.trigger_notification_large
                        )

                    if (App.debugMode) {
                        notificationBigRemoteViews.setViewVisibility(
                            R.id.notification_title,
                            View.GONE
                        )
                    }

                    notificationBigRemoteViews.setTextViewText(R.id.notification_title, ssNotifTitle)
                    notificationBigRemoteViews.setTextViewText(R.id.notification_description, notifDescription)
                    notificationBigRemoteViews.setTextViewText(R.id.check, ssBtn)

                    val notificationId: Int =
                        if (triggerType == TriggerType.PNC) {
                            triggerType.group.notificationId
                        } else {
                            Random.nextInt(1 until Int.MAX_VALUE)
                        }

                    val launcherIntent =
                        Intent(context, MainActivity::class.java)
                    launcherIntent.putExtra(
                        "CLICKED_TRIGGER_NOTIFICATION",
                        Gson().toJson(data)
                    )
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    val launcherPendingIntent = PendingIntent.getActivity(
                        context, notificationId, launcherIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    val builder =
                        try {
                            if (!App.debugMode)
                                NotificationCompat.Builder(context, mChannelId).apply {
                                    setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                    setContentTitle(notificationTitle)
                                    setContentText(notifDescription)
                                    setSmallIcon(notificationIcon)
                                    setCustomContentView(smallNotificationRemoteViews)
                                    setCustomBigContentView(notificationBigRemoteViews)
                                    setNumber(isSmallNotification)
                                    setCategory(Notification.CATEGORY_MESSAGE)
                                    setAutoCancel(true)
                                    setColor(context.getColor(R.color.notification_icon_bg))
                                    setShowWhen(true)
                                    setVisibility(Notification.VISIBILITY_PUBLIC)
                                    setPriority(Notification.PRIORITY_HIGH)
                                    setContentIntent(launcherPendingIntent)
                                }
                            else NotificationCompat.Builder(context, mChannelId).apply {
                                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                setContentTitle(" ")
                                setContentText(notifDescription)
                                setSmallIcon(notificationIcon)
                                setCustomContentView(smallNotificationRemoteViews)
                                setCustomBigContentView(notificationBigRemoteViews)
                                setNumber(isSmallNotification)
                                setCategory(Notification.CATEGORY_MESSAGE)
                                setAutoCancel(true)
                                setColor(context.getColor(R.color.notification_icon_bg))
                                setShowWhen(true)
                                setVisibility(Notification.VISIBILITY_PUBLIC)
                                setPriority(Notification.PRIORITY_HIGH)
                                setContentIntent(launcherPendingIntent)
                            }
                        } catch (e: Exception) {
                            NotificationCompat.Builder(context, mChannelId)
                        }

                    if (isSmallNotification != 0) {
                        if (!DeviceChecks.isHeadsUpRestricted(context)) {
                            builder.setCustomHeadsUpContentView(smallNotificationRemoteViews)
                        }
                    }

                    if (triggerType == TriggerType.PNC) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedTriggerNotification(
                                this,
                                notificationManager,
                                notificationId,
                                builder,
                                data,
                                notificationTarget,
                                WeakReference(context)
                            ), 5000
                        )
                    } else {
                        showNotification(
                            notificationManager,
                            notificationId,
                            builder,
                            data,
                            notificationTarget
                        )
                    }

                    triggerShown = true
                } else {
                    Log.d(
                        "AnalyticsInfo",
                        "Can't show notification because NotificationGuard doesn't permit it"
                    )
                }
            }
        }
        return triggerShown
    }

    companion object : AnalyticsHolder<TriggerNotifier>(::TriggerNotifier) {

        @JvmStatic
        fun showNotification(
            notificationManager: NotificationManager,
            notificationId: Int,
            builder: NotificationCompat.Builder,
            pushData: PushData,
            notificationTarget: NotificationTarget
        ) {
            runCatching {
                notificationManager.notify(notificationId, builder.build())
            }.onSuccess {
                val baseEventParams = mapOf(
                    Pair("push_name", pushData.name),
                    Pair("push_type", pushData.type),
                    Pair("push_action", pushData.action.action)
                ).toMutableMap()
                baseEventParams["surface"] = notificationTarget.surface
                Analytics.getInstance()
                    .logEvent("push_show", baseEventParams)
            }.onFailure { error ->
                Log.d("AnalyticsInfo", "Unable to show trigger notification: ${error.javaClass.simpleName}")
            }
        }

        enum class Screen {
            SPLASH, WELCOME, PAYWALL, OFFER, SCAN, MAIN, PREPARED
        }
    }
}
