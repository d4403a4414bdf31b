package com.zenbevex.superapp.presentation.fragments.apps_manager

import installedapps.InstalledApp

class AppsManagerSizeComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped, so larger size sorts first (descending).
     */
    override fun compare(b: T, a: T): Int =
        compareValues((a as InstalledApp).size, (b as InstalledApp).size)
}
