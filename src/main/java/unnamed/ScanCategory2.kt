/*
 * Lists the quick-scan categories and keeps their scan results on the constants themselves, shared
 * across the process. The scan fills in count, amount and the flags and puts the categories it
 * covers into results, in order; the companion derives totals from that list. Several tips share a
 * FunctionConfig, so the constant, not settingKey, identifies a tip.
 */
package unnamed

import com.zenbevex.superapp.R

/**
 * The quick scan's categories, each one tip of the personalized tips. The tips screen tells
 * NOTIFICATIONS (ordinal 9) and WIDGET_PROTECTIONS (ordinal 10) apart by their position, so the
 * order is fixed. [settingKey] is the function a tip opens (the two security tips open none and
 * name the security function); [amount] is the found size in bytes
 * for the storage categories, else the number of problems.
 */
enum class ScanCategory2(@JvmField val titleRes: Int, @JvmField val settingKey: FunctionConfig, private val storage: Boolean) {
    DANGEROUS_APPS(R.string.func_dangerous_apps, FunctionConfig.DANGEROUS_APPS, false),
    SCREENSHOTS(R.string.func_screenshots, FunctionConfig.SCREENSHOTS, true),
    BIG_FILES(R.string.func_big_files, FunctionConfig.BIG_FILES, true),
    DUPLICATE_VIDEOS(R.string.func_duplicate_videos, FunctionConfig.DUPLICATE_VIDEOS, true),
    SYSTEM(R.string.func_system, FunctionConfig.SYSTEM, true),
    JUNK(R.string.func_junk, FunctionConfig.JUNK, true),
    CONTACTS(R.string.func_contacts, FunctionConfig.CONTACTS, false),
    DUPLICATE_PHOTOS(R.string.func_duplicate_photos, FunctionConfig.DUPLICATE_PHOTOS, true),
    TRASH_BIN(R.string.func_trash, FunctionConfig.TRASH, false),
    NOTIFICATIONS(R.string.tip_notifications, FunctionConfig.DANGEROUS_APPS, false),
    WIDGET_PROTECTIONS(R.string.tip_widget_protection, FunctionConfig.DANGEROUS_APPS, false),
    TRASH(R.string.tip_auto_delete, FunctionConfig.TRASH, false);

    @JvmField var summary = ""
    @JvmField var count = 0
    @JvmField var amount = 0L
    @JvmField var scanned = false
    @JvmField var hasResults = false
    /** Set by the tip's function when it has finished. */
    @JvmField var completed = false
    /** The tip is done: nothing was found, or the user has fixed it. */
    @JvmField var enabled = false
    @JvmField var checked = false
    @JvmField var hasError = false

    companion object {
        /** The bytes freed by the functions opened from the tips. */
        @JvmField var totalFreedBytes = 0L
        /** The tips of the last scan, in their order. */
        @JvmField val results = ArrayList<ScanCategory2>()

        /**
         * A copy, so iterating it is unaffected by later changes to results.
         */
        fun scanResults(): List<ScanCategory2> = results.toList()

        /**
         * Counts the tips not yet done; a tip with enabled set, whether it was found clean or was
         * fixed, is not a problem.
         */
        fun totalProblemCount() = results.count { !it.enabled }

        /** The bytes the storage tips can free. */
        @JvmStatic
        fun totalBytes() = results.filter { it.storage }.sumOf { it.amount }
    }
}
