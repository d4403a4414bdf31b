/*
 * Scans the system files folder and returns how many paths the scan grouped, together with their
 * summed bytes.
 */
package com.zenbevex.superapp.presentation.fragments.system

import java.io.File
import unnamed.FolderScan
import unnamed.ScanPath

suspend fun SystemViewModel.Companion.getQuickScanInfo(): Pair<Int, Long> {
    val folder = File(ScanPath.SYSTEM_FILES_PATH.path)
    val map = FolderScan(folder).scan()
    var count = 0
    var totalBytes = 0L
    // An empty scan result gives (0, 0).
    for (set in map.values) {
        count += set.size
        totalBytes += scanSize(set)
    }
    return Pair(count, totalBytes)
}
