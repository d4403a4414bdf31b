package com.zenbevex.superapp.presentation.fragments.apps_manager

import installedapps.InstalledApp

class AppsManagerTimeComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped, so larger time sorts first (descending).
     */
    override fun compare(b: T, a: T): Int =
        compareValues((a as InstalledApp).time, (b as InstalledApp).time)
}
