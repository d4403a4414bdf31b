/*
 * Scans a directory for junk in four concurrent passes and returns, for each folder type, the set
 * of strings found. Every pass writes into the same map of concurrent sets and reports progress
 * through the callback. The sets are copied into plain ones only after all passes finish.
 */
package unnamed

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive

class RequirementFilesScan(
    private val directory: File,
    private val onProgress: Function2<FolderType, String, Unit>
) {
    suspend fun scan(scope: CoroutineScope): Map<FolderType, Set<String>> {
        // Creating a set for each type up front means every type appears in the result, empty if
        // nothing was found, and scanners never have to insert keys.
        val scanResults = FolderType.allTypes.associateWith {
            ConcurrentHashMap.newKeySet<String>()
        }

        // The four scanners run in parallel and fill the shared concurrent sets.
        listOf(
            scope.async(Dispatchers.IO) {
                JunkFolderScanner.scanner.scanEmptyFolders(directory, 0, scanResults, onProgress)
            },
            scope.async(Dispatchers.IO) {
                JunkFolderScanner.scanner.scanMatchingFolders(directory, 0, scanResults, onProgress)
            },
            scope.async(Dispatchers.IO) {
                JunkFolderScanner.scanner.scanTypedFiles(directory, 0, scanResults, onProgress)
            },
            scope.async(Dispatchers.IO) {
                JunkFolderScanner.scanner.scanLostDirectories(directory, 0, scanResults, onProgress)
            }
        ).awaitAll()
        // Throws a cancellation exception if this coroutine was cancelled while waiting, instead
        // of returning the sets.
        coroutineContext.ensureActive()
        // Copies each concurrent set into a read-only snapshot, so callers see no later writes.
        return scanResults.mapValues { it.value.toSet() }
    }
}
