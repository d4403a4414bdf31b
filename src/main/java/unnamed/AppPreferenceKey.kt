/*
 * Lists preference keys and fixed strings, and reads and writes them in one private
 * SharedPreferences file named INTERNAL_PREFERENCES. The instance methods load a first-activation
 * time, a random user id and a consent flag, creating each on first use and caching it in a field
 * of the constant they are called on. The static helpers mark daily cleaning tasks done, count
 * cleanings, turn the set of done flags into a percentage, and start, update or stop the widget
 * service to match. Marking a task done stores its flag before reading progress, so the
 * hundred-percent check sees the new task.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.util.Log
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import com.zenbevex.superapp.utils.notification.widget.WidgetService
import java.io.File
import java.util.Objects
import java.util.UUID

/**
 * Each constant's key is a preference name, a link or a filesystem path. A few names differ from
 * their keys; for example, APPLICATION stores under TRUSTED_APP.
 */
enum class AppPreferenceKey(val key: String) {
    INSTANCE("INSTANCE"),
    USER_UUID("USER_UUID"),
    /**
     * These entries hold links rather than preference names, and key returns the link itself.
     */
    PRIVACY_LINK("https://apps.example/privacy.html"),
    TOS_LINK("https://apps.example/terms.html"),
    MAIL_LINK("mailto:support@apps.example"),
    SUBSCRIPTION_MANAGEMENT_LINK("https://play.google.com/store/account/subscriptions"),
    FIRST_ACTIVATION("FIRST_ACTIVATION"),
    IS_FIRST_FUNC_ACTIVATED("IS_FIRST_FUNC_ACTIVATED"),
    IS_PNC_HAS_BEEN_SEND("IS_PNC_HAS_BEEN_SEND"),
    SETUP_COMPLETED("SETUP_COMPLETED"),
    LAST_START("LAST_START"),
    IS_MAIN_SCREEN_PRESENTED("IS_MAIN_SCREEN_PRESENTED"),
    REWARDED_LAST_SHOWN_TIME_KEY("REWARDED_LAST_SHOWN_TIME_KEY"),
    BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY("BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY"),
    IAA_PAID_COUNTER_EVENT_SENT_KEY("IAA_PAID_COUNTER_EVENT_SENT_KEY"),
    DANGEROUS_APPS_TASK_TODAY_COMPLETED("DANGEROUS_APPS_TASK_TODAY_COMPLETED"),
    APPS_MANAGER_TASK_TODAY_COMPLETED("APPS_MANAGER_TASK_TODAY_COMPLETED"),
    MEMORY_ANALYSIS_TASK_TODAY_COMPLETED("MEMORY_ANALYSIS_TASK_TODAY_COMPLETED"),
    JUNK_TASK_TODAY_COMPLETED("JUNK_TASK_TODAY_COMPLETED"),
    SYSTEM_TASK_TODAY_COMPLETED("SYSTEM_TASK_TODAY_COMPLETED"),
    DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED("DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED"),
    DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED("DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED"),
    SCREEN_SHOTS_TASK_TODAY_COMPLETED("SCREEN_SHOTS_TASK_TODAY_COMPLETED"),
    BIG_FILES_TASK_TODAY_COMPLETED("BIG_FILES_TASK_TODAY_COMPLETED"),
    DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED("DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED"),
    EVERY_CLEANINGS_COUNT("EVERY_CLEANINGS_COUNT"),
    TOTAL_CLEANINGS_COUNT("TOTAL_CLEANINGS_COUNT"),
    NOTIFICATION_PERMISSION_REQUESTED("NOTIFICATION_PERMISSION_REQUESTED"),
    LAST_PROGRESS_SHOWN_ON_MAIN("LAST_PROGRESS_SHOWN_ON_MAIN"),
    ANDROID_DATA_URI_KEY("ANDROID_DATA_URI_KEY"),
    TRUSTED_LIST("TRUSTED_LIST"),
    TRUSTED_FILE("TRUSTED_FILE"),
    TRUSTED_IMAGE("TRUSTED_IMAGE"),
    TRUSTED_BIG_FILE("TRUSTED_BIG_FILE"),
    APPLICATION("TRUSTED_APP"),
    /**
     * Path entries are built from the external storage directory when the enum class initializes,
     * so they keep the location seen at that moment.
     */
    TEST_JUNK_FILES_PATH(Environment.getExternalStorageDirectory().absolutePath + File.separator + "junk" + File.separator),
    TEST_SYSTEM_FILES_PATH(
        Environment.getExternalStorageDirectory().absolutePath + File.separator + "system" + File.separator
    ),
    SYSTEM_FILES_PATH(Objects.requireNonNull(Environment.getExternalStorageDirectory().absolutePath)),
    SAVED_ALL_APPS_INFO_KEY("SAVED_ALL_APPS_INFO_KEY"),
    SAVED_USER_APPS_INFO_KEY("SAVED_USER_APPS_INFO_KEY"),
    APPS_SYSTEM_LIST_LAST_UPDATED("APPS_SYSTEM_LIST_LAST_UPDATED"),
    RATING_DIALOG_SHOW_LAST_TIME_KEY("RATING_DIALOG_SHOW_LAST_TIME_KEY"),
    RATING_DIALOG_SHOW_ATTEMPTS_KEY("RATING_DIALOG_SHOW_ATTEMPTS_KEY"),
    RATING_DIALOG_SHOW_AVAILABLE_KEY("RATING_DIALOG_SHOW_AVAILABLE_KEY"),
    NOTIFICATION_REQUEST_ONBOARD_DIALOG_SHOW_AVAILABLE_KEY("NOTIFICATION_REQUEST_ONBOARD_DIALOG_SHOW_AVAILABLE_KEY"),
    PREPARED_CLEANING_DIALOG_SHOW_AVAILABLE_KEY("PREPARED_CLEANING_DIALOG_SHOW_AVAILABLE_KEY"),
    NOTIFICATION_WIDGET_SHOW_AVAILABLE_KEY("NOTIFICATION_WIDGET_SHOW_AVAILABLE_KEY"),
    NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY("NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY");

    /**
     * These caches belong to the constant a method is called on, so two constants each load the
     * same stored value separately. The values 0, an empty string and null mean not loaded yet.
     */
    var firstActivationTime: Long = 0

    var userUuid: String = ""

    var consentGiven: Boolean? = null

    fun getFirstActivationTime(context: Context): Long {
        // A stored 0 reads the same as nothing stored, so it is replaced as well.
        if (firstActivationTime == 0L) {
            firstActivationTime =
                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getLong(
                    FIRST_ACTIVATION.key, 0
                )
            // Nothing is stored yet, so the current time in milliseconds is recorded once. The
            // field already holds it even though apply writes to disk later.
            if (firstActivationTime == 0L) {
                firstActivationTime = System.currentTimeMillis()
                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putLong(FIRST_ACTIVATION.key, firstActivationTime).apply()
            }
        }
        Log.d("Dictionary", "getFirstActivationTime: $firstActivationTime")
        return firstActivationTime
    }

    fun getUserUuid(context: Context): String {
        // An empty cache or an empty stored string counts as missing, and is replaced by a fresh
        // random UUID that later calls reuse.
        if (userUuid == "") {
            userUuid = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getString(USER_UUID.key, "") ?: ""
            if (userUuid == "") {
                userUuid = UUID.randomUUID().toString()
                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .edit().putString(USER_UUID.key, userUuid).apply()
            }
        }
        Log.d("Dictionary", "getUserProfileUUID: $userUuid")
        return userUuid
    }

    fun isConsentGiven(context: Context): Boolean {
        if (consentGiven == null) {
            // Consent is stored inverted. IS_FIRST_LAUNCH defaults to true, so a fresh install
            // reports false until setConsentGiven writes false.
            consentGiven = !context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("IS_FIRST_LAUNCH", true)
        }
        Log.d("Dictionary", "isConsentGiven: $consentGiven")
        // The non-null assertion holds because the branch above always assigns when the field is
        // null.
        return consentGiven!!
    }

    /**
     * Sets this constant's cache to true and persists IS_FIRST_LAUNCH as false, which
     * isConsentGiven reads as consent.
     */
    fun setConsentGiven(context: Context) {
        consentGiven = true
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_FIRST_LAUNCH", false).apply()
        Log.d("Dictionary", "setConsentGiven: $consentGiven")
    }

    companion object {
        /**
         * Every call adds one to EVERY_CLEANINGS_COUNT, even for a task already done. The done
         * flag, the completion event and TOTAL_CLEANINGS_COUNT change only the first time a task
         * is marked. Any constant is accepted, but only keys in getCompletedTasksList affect
         * progress.
         */
        @JvmStatic
        fun markTaskCompleted(context: Context, task: AppPreferenceKey) {
            val taskKey = task.key
            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putInt(
                EVERY_CLEANINGS_COUNT.key, (
                        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                            .getInt(EVERY_CLEANINGS_COUNT.key, 0) + 1)
            ).apply()
            // A task already flagged skips the progress check, so TOTAL_CLEANINGS_COUNT rises at
            // most once per newly done task.
            if (!context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getBoolean(taskKey, false)
            ) {
                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .edit().putBoolean(taskKey, true).apply()
                // apply updates the in-memory preferences at once, so the flag just written is
                // counted. For example, the tenth of ten tasks gives 100 and counts one full
                // cleaning.
                if (getCleaningProgress(
                        context
                    ) == 100
                ) {
                    Analytics.getInstance().logEvent("complete_phone_cleaning")
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt(
                            TOTAL_CLEANINGS_COUNT.key, (
                                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                                        .getInt(TOTAL_CLEANINGS_COUNT.key, 0) + 1)
                        ).apply()
                }
            }
            // Whatever happened above, the widget service is started if it is not running, or
            // asked to refresh if it is.
            if (!WidgetService.isRunning) {
                WidgetService.start(context)
            } else {
                WidgetService.update(context)
            }
        }

        @JvmStatic
        fun isSmartCleaningAvailable(context: Context, screen: FunctionConfig): Boolean {
            // The constant condition never holds, so this always returns false.
            return if (1 == 0 && BaLiuAppSignals.isActive(
                    context
                )
            ) {
                listOf(
                    FunctionConfig.JUNK,
                    FunctionConfig.SYSTEM,
                    FunctionConfig.DUPLICATE_PHOTOS,
                    FunctionConfig.DUPLICATE_VIDEOS,
                    FunctionConfig.SCREENSHOTS,
                    FunctionConfig.CONTACTS,
                    FunctionConfig.APPS_MANAGER,
                    FunctionConfig.MEMORY_ANALYSIS
                ).contains(screen)
            } else false
        }

        /**
         * Reads the done flag under the given constant's key; a missing flag reads as false.
         */
        @JvmStatic
        fun isCompleted(context: Context, task: AppPreferenceKey): Boolean {
            val taskKey = task.key
            return context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getBoolean(taskKey, false)
        }

        /**
         * Counts every markTaskCompleted call, including repeats of the same task.
         */
        @JvmStatic
        fun getEveryCleaningsCount(context: Context): Int {
            return context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getInt(EVERY_CLEANINGS_COUNT.key, 0)
        }

        /**
         * Returns a new list of the ten task keys that make up progress, so callers may change it
         * without affecting later calls.
         */
        @JvmStatic
        fun getCompletedTasksList(context: Context): ArrayList<String> {
            var arrayList =
                arrayListOf(
                    DANGEROUS_APPS_TASK_TODAY_COMPLETED.key,
                    JUNK_TASK_TODAY_COMPLETED.key,
                    SYSTEM_TASK_TODAY_COMPLETED.key,
                    DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED.key,
                    DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED.key,
                    SCREEN_SHOTS_TASK_TODAY_COMPLETED.key,
                    BIG_FILES_TASK_TODAY_COMPLETED.key,
                    DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED.key
                )
            // The apps-manager and memory-analysis tasks go after the first key and count toward
            // progress.
            arrayList.addAll(1, listOf(APPS_MANAGER_TASK_TODAY_COMPLETED.key, MEMORY_ANALYSIS_TASK_TODAY_COMPLETED.key))
            return arrayList
        }

        // Share of completed tasks in percent; 99 and above counts as 100.
        @JvmStatic
        fun getCleaningProgress(context: Context): Int {
            val completedTasksList = getCompletedTasksList(context)
            // Guards the division below against an empty list.
            if (completedTasksList.isEmpty()) {
                return 0
            }
            val sharedPreferences =
                context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            var accumulator = 0

            for (element in completedTasksList) {
                if (sharedPreferences.getBoolean(element, false)) {
                    ++accumulator
                }
            }
            // Float math keeps the fraction until the cap is applied. With 7 of 10 done, 7 * 100f
            // / 10 = 70f, which is returned as 70.
            val progress = accumulator * 100f / completedTasksList.size
            // toInt truncates, so 2 of 3 gives 66. With ten keys every result is a multiple of 10,
            // which means the 99 cap matters only for other list sizes.
            return (if (progress >= 99f) 100f else progress).toInt()
        }

        @JvmStatic
        fun isWidgetEnabled(context: Context): Boolean {
            // The widget counts as enabled until setWidgetEnabled stores false.
            return context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean(NOTIFICATION_WIDGET_SHOW_AVAILABLE_KEY.key, true)
        }

        @JvmStatic
        fun setWidgetEnabled(context: Context, enabled: Boolean) {
            // The choice is stored first. Then the service is either started with the source tag
            // widget_enabled or stopped.
            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putBoolean(NOTIFICATION_WIDGET_SHOW_AVAILABLE_KEY.key, enabled).apply()
            if (enabled) {
                WidgetService.startFrom(context, "widget_enabled")
            } else {
                WidgetService.stop(context)
            }
        }
    }
}
