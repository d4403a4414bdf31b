/*
 * Asks the package manager for every installed application and keeps those without the system
 * flag, each paired with its label.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The installed user apps as (package name, label) pairs, for the names the junk scan shows.
 * (The apps area's UserAppsCache.getUserApps gives the same list with a cache; point this caller
 * there once that file is in the build.)
 */
object AppInfoProvider {
    fun getUserApps(context: Context): List<Pair<String, String?>> {
        val pm = context.packageManager
        // This parses as (flags and FLAG_SYSTEM) == 0, because infix calls bind tighter than ==.
        // Updated system apps keep FLAG_SYSTEM, so they are left out too. Each pair puts the
        // package name first and the label second.
        return pm.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            .map { it.packageName to pm.getApplicationLabel(it).toString() }
    }
}
