/*
 * Holds one installed app's display and selection state for the apps screens, and builds a list of
 * apps from the shared user-app cache.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * An installed app as the apps screens list it: [name] is its label, [size] the length of its APK
 * and [time] its first install time. On the dangerous-apps screen [tags] are its risk categories
 * and [deleteRequested] tells that its uninstall was asked for.
 */
class AppInfo(@JvmField var name: String, @JvmField val packageName: String) {
    @JvmField var icon: Drawable? = null
    @JvmField var size: Long = 0L
    @JvmField var time: Long = 0L
    /**
     * Set by the check boxes, by select-all and by the single-app actions. The trust and clean
     * paths act only on entries with this set.
     */
    @JvmField var selected: Boolean = false
    @JvmField var isSystemApp: Boolean = false
    @JvmField var isUninstallable: Boolean = true
    @JvmField var tags: List<ScanCategory> = emptyList()
    @JvmField var deleteRequested: Boolean = false

    /**
     * Cache pairs are read as (label, package name): the second element is compared with this
     * app's own package and becomes packageName. A null result from the cache gives an empty list.
     */
    companion object {
        /** The user apps other than this app, from the shared cache; [consumer] names the caller. */
        suspend fun loadUserApps(context: Context, consumer: String): List<AppInfo> =
            UserAppsCache.awaitUserApps(context, consumer).orEmpty()
                .filter { it.second != context.packageName }
                .map { AppInfo(it.first, it.second) }
    }
}
