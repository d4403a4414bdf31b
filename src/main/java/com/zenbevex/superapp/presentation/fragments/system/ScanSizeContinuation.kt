package com.zenbevex.superapp.presentation.fragments.system

import java.io.File

/**
 * Companion.scanSize: the summed size of the given paths.
 */
suspend fun SystemViewModel.Companion.scanSize(paths: Collection<String>): Long {
    var total = 0L
    for (path in paths) {
        total += fileSize(File(path))
    }
    return total
}
