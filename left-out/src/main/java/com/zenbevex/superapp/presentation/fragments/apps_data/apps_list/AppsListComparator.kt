/*
 * Sorts AppDataItem entries by dataSize, largest first, because compare receives its arguments
 * swapped.
 */
package com.zenbevex.superapp.presentation.fragments.apps_data.apps_list

import appsdata.AppDataItem

class AppsListComparator<T> : Comparator<T> {
    override fun compare(b: T, a: T): Int = compareValues((a as AppDataItem).dataSize, (b as AppDataItem).dataSize)
}
