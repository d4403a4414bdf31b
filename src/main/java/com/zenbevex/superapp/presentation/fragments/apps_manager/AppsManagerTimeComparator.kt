/*
 * Sorts AppInfo by time, largest first, because compare receives its arguments swapped as (b, a).
 */
package com.zenbevex.superapp.presentation.fragments.apps_manager

import unnamed.AppInfo

class AppsManagerTimeComparator<T> : Comparator<T> {
    override fun compare(b: T, a: T): Int =
        compareValues((a as AppInfo).time, (b as AppInfo).time)
}
