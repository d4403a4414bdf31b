/*
 * Lists the app's functions with their title, description, icon and loading-title resources, a
 * kind, the fragment class to open and an advanced flag. FunctionStarter reads screen to create
 * the function's fragment, and getByExtraId turns a name stored under EXTRA_ID back into an entry.
 * Enum entries are single shared instances, so the mutable onClick, description, icon and
 * completed values are seen by every user of an entry for as long as the process lives.
 */
package unnamed

import com.zenbevex.superapp.R

/**
 * The functions of the app, in the order the preparation texts count them. [screen] names the
 * function's fragment class, made through the activity's FragmentFactory when it is opened.
 * onClick and completed are set by Home while it builds its buttons, which also changes the
 * trash's description and icon.
 */
enum class FunctionConfig(
    val titleRes: Int,
    descriptionRes: Int,
    iconRes: Int,
    val defaultPreparationTitleRes: Int,
    val kind: FunctionKind,
    val screen: String?,
    val advanced: Boolean = false,
) {
    /**
     * Several entries share a preparation title: checking_for_duplicates serves both duplicate
     * searches, and preparing serves five others. Screen names are resolved through a class
     * loader, so a renamed fragment class fails only at run time.
     */
    JUNK(R.string.func_junk, R.string.func_junk_description, R.drawable.junk_func, R.string.function_preparation_junk_loading_title, FunctionKind.CLEANING, "unnamed.JunkFragment"),
    SYSTEM(R.string.func_system, R.string.func_system_description, R.drawable.system_func, R.string.function_preparation_system_loading_title, FunctionKind.CLEANING, "unnamed.SystemFragment", true),
    DUPLICATE_PHOTOS(R.string.func_duplicate_photos, R.string.func_duplicate_photos_description, R.drawable.dublicate_photos_func, R.string.checking_for_duplicates, FunctionKind.CLEANING, "unnamed.DuplicatePhotosFragment"),
    DUPLICATE_VIDEOS(R.string.func_duplicate_videos, R.string.func_duplicate_videos_description, R.drawable.dublicate_videos_func, R.string.checking_for_duplicates, FunctionKind.CLEANING, "unnamed.DuplicateVideosFragment"),
    SCREENSHOTS(R.string.func_screenshots, R.string.func_screenshots_description, R.drawable.screenshots_func, R.string.function_preparation_screenshots_loading_title, FunctionKind.CLEANING, "unnamed.ScreenShotsFragment"),
    BIG_FILES(R.string.func_big_files, R.string.func_big_files_description, R.drawable.big_files_func, R.string.preparing, FunctionKind.CLEANING, "unnamed.BigFilesFragment"),
    CONTACTS(R.string.func_contacts, R.string.func_contacts_description, R.drawable.contacts_func, R.string.function_preparation_contacts_loading_title, FunctionKind.CLEANING, "unnamed.DuplicateContactsFragment"),
    DANGEROUS_APPS(R.string.func_dangerous_apps, R.string.func_dangerous_apps_description, R.drawable.dangerous_apps_func, R.string.preparing, FunctionKind.SECURITY, "com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment"),
    APPS_MANAGER(R.string.func_apps_manager, R.string.func_apps_manager_description, R.drawable.apps_manager_func, R.string.function_preparation_apps_manager_loading_title, FunctionKind.TOOL, "unnamed.AppsManagerFragment", true),
    MEMORY_ANALYSIS(R.string.func_memory_analysis, R.string.func_memory_analysis_description, R.drawable.memory_analysis_func, R.string.function_preparation_memory_analysis_loading_title, FunctionKind.TOOL, "com.zenbevex.superapp.presentation.fragments.memory.MemoryAnalysisFragment", true),
    TRASH(R.string.func_trash, R.string.trash_description, R.drawable.trash_func, R.string.preparing, FunctionKind.TOOL, "unnamed.TrashFragment"),
    /**
     * SCHEDULER has no screen, so FunctionStarter.start logs a warning and opens nothing for it.
     */
    SCHEDULER(R.string.func_scheduler, R.string.func_scheduler_description, R.drawable.scheduler_func, R.string.preparing, FunctionKind.TOOL, null),
    PREMIUM(R.string.func_premium, R.string.func_premium_description, R.drawable.icon_premium, R.string.preparing, FunctionKind.PREMIUM, "unnamed.PayWallFragment");

    /**
     * descriptionRes and iconRes are constructor parameters, not properties, so they survive only
     * inside these wrappers. Every entry starts with its description in TrashDescriptionRes and
     * its icon in IconResSimple.
     */
    var onClick: (() -> Unit)? = null
    var description: FunctionDescription? = FunctionDescription.TrashDescriptionRes(descriptionRes)
    var icon: FunctionIcon? = FunctionIcon.IconResSimple(iconRes)
    var completed = false

    /**
     * getByExtraId compares the value under EXTRA_ID with entry names. An absent key, a
     * non-matching string or a value of another type all give JUNK. For example, FUNCTION_CONFIG
     * set to "TRASH" yields TRASH, while "trash" yields JUNK because the match is case-sensitive.
     */
    companion object {
        /** The key under which [FunctionStarter] hands the function to the preparation screen. */
        const val EXTRA_ID = "FUNCTION_CONFIG"

        /** The function named in [params]; JUNK when none is named. */
        fun getByExtraId(params: Map<String, Any?>): FunctionConfig =
            entries.find { it.name == params[EXTRA_ID] } ?: JUNK
    }
}

/**
 * Seven entries are CLEANING, DANGEROUS_APPS is SECURITY, four entries are TOOL and PREMIUM is
 * PREMIUM.
 */
enum class FunctionKind { CLEANING, SECURITY, TOOL, PREMIUM }

/** The text under a Home button: a plain string resource, or the trash's built lines. */
sealed class FunctionDescription {
    class TrashDescriptionRes(val textRes: Int) : FunctionDescription()

    /**
     * A mutable holder whose title and subtitle start empty and whose highlight starts false until
     * set.
     */
    class TrashDescriptionBuilder : FunctionDescription() {
        var title = ""
        var subtitle = ""
        var highlight = false
    }
}

sealed class FunctionIcon {
    class IconResSimple(val resId: Int) : FunctionIcon()

    /**
     * resId starts at 0 and can be changed after creation, whereas IconResSimple's id is fixed at
     * construction.
     */
    class IconRes : FunctionIcon() {
        var resId = 0
    }
}
