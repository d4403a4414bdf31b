/*
 * Orders entries by timestamp, largest first, treating a null entry as 0.
 */
package com.zenbevex.superapp.presentation.fragments.big_files

import unnamed.ConfigEntry

class FileSizeDescComparator: Comparator<ConfigEntry> {
    override fun compare(o1: ConfigEntry?, o2: ConfigEntry?): Int
    = compareValues((o2?.timestamp ?: 0L),  (o1?.timestamp ?: 0L) )
}
