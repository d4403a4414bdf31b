package com.zenbevex.superapp.presentation.fragments.system

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Companion.fileSize: the bytes of a file, or of everything under a folder.
 */
suspend fun SystemViewModel.Companion.fileSize(file: File): Long = withContext(Dispatchers.IO) {
    if (!file.isDirectory) return@withContext file.length()
    var total = 0L
    for (child in file.listFiles().orEmpty()) {
        total += fileSize(child)
    }
    total
}
