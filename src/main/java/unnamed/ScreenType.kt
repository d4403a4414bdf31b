/*
 * Defines three fixed landing screens, each a checklist of cleaning or security functions along
 * with the colours, button and texts it is drawn with. Every entry owns one Data that holds its
 * Item rows. Each row carries a mutable checked flag, so that state lives in the enum singletons
 * and is shared by every screen that reads them. instance.load must run before the rows are shown,
 * or every row still reads false.
 */
package unnamed

import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App

/**
 * The push / shortcut landing screens: each lists the functions of one kind as a checklist.
 * [actionName] is the push action that opens it and [shortcutName] the launcher shortcut.
 */
enum class ScreenType(val actionName: String, val shortcutName: String, val data: Data) {
    /**
     * Rows appear in list order. The contacts row is tied to the duplicate-contacts task, so only
     * that task ticks it.
     */
    DUPLICATE(
        "duplicate", "remove_duplicates",
        Data(
            listOf(
                Item(FunctionConfig.DUPLICATE_PHOTOS, AppPreferenceKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED, R.string.push_screen_duplicate_photos_description, R.drawable.ps_duplicate_photos_icon),
                Item(FunctionConfig.DUPLICATE_VIDEOS, AppPreferenceKey.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED, R.string.push_screen_duplicate_videos_description, R.drawable.ps_duplicate_videos_icon),
                Item(FunctionConfig.CONTACTS, AppPreferenceKey.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED, R.string.push_screen_contacts_description, R.drawable.ps_duplicate_contacts_icon),
            ),
            R.color.color_button_clean, R.color.color_text_primary, R.color.color_technical_default,
            R.drawable.ps_cont_btn_bg, R.color.white, R.string.push_screen_cleaning_done, R.string.push_screen_to_main,
        )
    ),
    MEMORY(
        "memory", "clean_cache",
        Data(
            listOf(
                Item(FunctionConfig.JUNK, AppPreferenceKey.JUNK_TASK_TODAY_COMPLETED, R.string.push_screen_junk_description, R.drawable.ps_junk_icon),
                Item(FunctionConfig.SYSTEM, AppPreferenceKey.SYSTEM_TASK_TODAY_COMPLETED, R.string.push_screen_system_description, R.drawable.ps_system_icon),
                Item(FunctionConfig.SCREENSHOTS, AppPreferenceKey.SCREEN_SHOTS_TASK_TODAY_COMPLETED, R.string.push_screen_screenshots_description, R.drawable.ps_screenshots_icon),
                Item(FunctionConfig.BIG_FILES, AppPreferenceKey.BIG_FILES_TASK_TODAY_COMPLETED, R.string.push_screen_big_files_description, R.drawable.ps_big_files_icon),
            ),
            R.color.color_button_clean, R.color.color_text_primary, R.color.color_technical_default,
            R.drawable.ps_cont_btn_bg, R.color.white, R.string.push_screen_cleaning_done, R.string.push_screen_to_main,
        )
    ),
    /**
     * Unlike the two cleaning screens, this one uses the danger colour for both the icon
     * background and the progress colour, and it has its own done text.
     */
    SECURITY(
        "security", "scan_for_threats",
        Data(
            listOf(
                Item(FunctionConfig.DANGEROUS_APPS, AppPreferenceKey.DANGEROUS_APPS_TASK_TODAY_COMPLETED, R.string.push_screen_dangerous_apps_description, R.drawable.ps_dangerous_apps_icon),
                Item(FunctionConfig.APPS_MANAGER, AppPreferenceKey.APPS_MANAGER_TASK_TODAY_COMPLETED, R.string.push_screen_apps_manager_description, R.drawable.ps_manager_icon),
            ),
            R.color.color_danger_main, R.color.color_text_primary, R.color.color_danger_main,
            R.drawable.ps_cont_btn_bg, R.color.white, R.string.push_screen_security_done, R.string.push_screen_to_main,
        )
    );

    /**
     * Every field is an Int resource id passed by position in the entries above. Reordering these
     * parameters would still compile and would silently swap colours, drawables or strings. Only
     * the background animation has a default.
     */
    class Data(
        val items: List<Item>,
        val iconBg: Int,
        val descriptionColor: Int,
        val progressColor: Int,
        val btnBackground: Int,
        val btnTextColor: Int,
        val buttonText: Int,
        val btnMainText: Int,
        val secondaryBackgroundAnimation: Int = R.raw.push_screen_background,
    )

    /** One row: a function, checked once its task of the day is done. */
    class Item(val function: FunctionConfig, val task: AppPreferenceKey, val descriptionRes: Int, val iconRes: Int) {
        /**
         * Read through function on each access, so it always follows FunctionConfig.
         */
        val titleRes get() = function.titleRes
        /**
         * Starts false. Because the Item lives in an enum constant, a value set here is seen by
         * every later reader until load overwrites it.
         */
        var checked = false
    }

    companion object instance {
        /** Reads each row's checked state from the day's completed tasks. */
        fun load() {
            val context = App.getAppContext()
            for (type in entries) {
                for (item in type.data.items) {
                    // Each call replaces every row's flag with the stored completion. A task
                    // finished since the last call shows up only after load runs again.
                    item.checked = AppPreferenceKey.isCompleted(context, item.task)
                }
            }
        }
    }
}
