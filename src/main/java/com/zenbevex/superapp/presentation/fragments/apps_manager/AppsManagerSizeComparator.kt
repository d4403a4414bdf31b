/*
 * Sorts AppInfo by size, largest first: for sizes 10 and 20, compare returns compareValues(20, 10)
 * > 0.
 */
package com.zenbevex.superapp.presentation.fragments.apps_manager

import unnamed.AppInfo

class AppsManagerSizeComparator<T> : Comparator<T> {
    override fun compare(b: T, a: T): Int =
        compareValues((a as AppInfo).size, (b as AppInfo).size)
}
