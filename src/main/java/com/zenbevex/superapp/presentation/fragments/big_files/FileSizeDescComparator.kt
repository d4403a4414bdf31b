package com.zenbevex.superapp.presentation.fragments.big_files

import items.BigFileItem

class FileSizeDescComparator: Comparator<BigFileItem> {
    /**
     * Arguments are swapped for largest first; null items count as zero.
     */
    override fun compare(o1: BigFileItem?, o2: BigFileItem?): Int
    = compareValues((o2?.size ?: 0L),  (o1?.size ?: 0L) )
}
