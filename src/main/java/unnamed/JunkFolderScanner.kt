/*
 * Walks a directory tree to collect paths by FolderType, using four recursive walkers: empty
 * folders, files by extension, entries by name pattern, and lost-directory folders. Each walker
 * takes the same accumulator map and optional callback. A path is recorded only for types present
 * in the map, and the callback fires only when the set's add returns true, so a path already
 * collected is not reported twice. Every recursion goes through the shared scanner instance and
 * adds one to depth.
 */
package unnamed

import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

object JunkFolderScanner {
    /**
     * This shared Walker receives every recursive call, so nested levels run on this instance
     * whatever the receiver was.
     */
    @JvmField
    val scanner = Walker()

    /**
     * Compared case-sensitively with the bare folder name in scanEmptyFolders, so an empty "DCIM"
     * is not reported while an empty "dcim" is.
     */
    @JvmField
    val mediaFolderNames = setOf(
        "Camera", "Photos", "Music", "DCIM", "Pictures", "Movies",
        "Recordings", "Video", "Download", "Audiobooks", "Documents",
        "Alarms", "Ringtones", "Notifications", "Podcasts"
    )

    class Walker {

        suspend fun scanEmptyFolders(dir: File, depth: Int, accumulators: Map<FolderType, MutableSet<String>>, onResultFound: ((FolderType, String) -> Unit)?) {
            // ensureActive throws CancellationException once the coroutine is cancelled. Only
            // SecurityException is caught below, so cancellation unwinds through every recursion
            // level.
            coroutineContext.ensureActive()

            val depthLimit = 50

            // With a start depth of 0, a directory at depth 50 is still listed, and its
            // subdirectories are passed depth 51, which returns at once.
            if (depth > depthLimit) return

            try {
                val entries = dir.listFiles() ?: return
                for (entry in entries) {
                    coroutineContext.ensureActive()

                    if (entry.isDirectory) {
                        // A null listing counts as not empty, so the entry takes the recursive
                        // branch, where listFiles returns null again and that call ends.
                        val contents = entry.listFiles()
                        // Standard media folders are not reported even when empty
                        if (contents != null && contents.isEmpty() && entry.name !in mediaFolderNames) {
                            // Skip Android's app-specific storage folders
                            val protectedPaths = setOf("Android/data", "Android/media", "Android/obb")
                            // A substring test on the full path, so
                            // "/storage/emulated/0/Android/data/x" is skipped. It filters only
                            // empty folders; non-empty folders under these paths still reach the
                            // recursive branch.
                            if (protectedPaths.any { entry.path.contains(it) }) {
                                continue
                            }

                            val type = FolderType.EMPTY_FOLDERS
                            val accumulator = accumulators[type]

                            // A missing accumulator means the type was not requested, and add
                            // returning false marks a duplicate; either case skips the callback.
                            if (accumulator != null && accumulator.add(entry.path) && onResultFound != null) {
                                onResultFound(type, entry.path)
                            }
                        } else {
                            // Everything else is scanned recursively
                            scanner.scanEmptyFolders(entry, depth + 1, accumulators, onResultFound)
                        }
                    }
                }
            } catch (e: SecurityException) {
                // Skip protected folders
            }
        }

        // Records files, not folders. Directories are only recursed into, and each file is checked
        // against every FolderType's extensions, so a file listed by several types is recorded
        // under each of them.
        suspend fun scanMatchingFolders(dir: File, depth: Int, accumulators: Map<FolderType, MutableSet<String>>, onResultFound: ((FolderType, String) -> Unit)?) {
            val depthLimit = 50

            coroutineContext.ensureActive()

            if (depth > depthLimit) return

            try {
                val entries = dir.listFiles() ?: return

                for (entry in entries) {
                    coroutineContext.ensureActive()

                    if (entry.isDirectory) {
                        scanner.scanMatchingFolders(entry, depth + 1, accumulators, onResultFound)
                        continue
                    }

                    for (folderType in FolderType.values()) {
                        if (folderType.extensions.contains(FileUtils.getExtension(entry))) {
                            val accumulator = accumulators[folderType]

                            if (accumulator != null && accumulator.add(entry.path) && onResultFound != null) {
                                onResultFound(folderType, entry.path)
                            }
                        }
                    }
                }
            } catch (e: SecurityException) {
                // Skip folders we may not read
            }
        }

        // Tests the name of every entry, file or directory, against each type's patterns. An entry
        // may be recorded under several types, and a directory that matches any pattern is
        // recorded as a whole, without its contents being walked.
        suspend fun scanTypedFiles(dir: File, depth: Int, accumulators: Map<FolderType, MutableSet<String>>, onResultFound: ((FolderType, String) -> Unit)?) {
            val depthLimit = 50

            coroutineContext.ensureActive()

            if (depth > depthLimit) return

            try {
                val entries = dir.listFiles() ?: return

                for (entry in entries) {
                    coroutineContext.ensureActive()
                    var isMatch = false

                    // Record the entry under every type whose patterns match its name
                    for (folderType in FolderType.values()) {
                        // A SecurityException while testing one type is caught here, so the
                        // remaining types are still tried for the same entry.
                        try {
                            if (folderType.patterns.any { pattern -> pattern.matches(entry.name) }) {
                                isMatch = true

                                try {
                                    val accumulator = accumulators[folderType]

                                    if (accumulator != null && accumulator.add(entry.path) && onResultFound != null) {
                                        onResultFound(folderType, entry.path)
                                    }
                                } catch (se: SecurityException) {
                                    // Skip entries we may not read
                                }
                            }
                        } catch (se: SecurityException) {
                            // Skip entries we may not read
                        }
                    }

                    // Recurse into directories that matched no type
                    if (!isMatch && entry.isDirectory) {
                        scanner.scanTypedFiles(entry, depth + 1, accumulators, onResultFound)
                    }
                }
            } catch (e: SecurityException) {
                // Skip folders we may not read
            }
        }

        // Reports directories whose name contains "lost" and ".dir" in any case, such as "LOST.DIR".
        suspend fun scanLostDirectories(dir: File, depth: Int, accumulators: Map<FolderType, MutableSet<String>>, onResultFound: ((FolderType, String) -> Unit)?) {
            val depthLimit = 50

            coroutineContext.ensureActive()

            if (depth > depthLimit) return

            try {
                val entries = dir.listFiles() ?: return
                for (entry in entries) {
                    coroutineContext.ensureActive()

                    if (entry.isDirectory) {
                        // Folder names containing "lost" and ".dir"
                        val name = entry.name
                        // Lowercasing first makes the second test case-insensitive too. The
                        // substrings may sit anywhere and in either order, so "lost.dir.old" and
                        // "x.dirlost" both match. Matched folders are not descended into.
                        if (name.contains("lost", ignoreCase = true) && name.lowercase().contains(".dir", ignoreCase = false)) {
                            val type = FolderType.LOST_DIRECTORIES
                            val accumulator = accumulators[type]

                            if (accumulator != null && accumulator.add(entry.path) && onResultFound != null) {
                                onResultFound(type, entry.path)
                            }
                        } else {
                            // Otherwise scan its subdirectories
                            scanner.scanLostDirectories(entry, depth + 1, accumulators, onResultFound)
                        }
                    }
                }
            } catch (e: SecurityException) {
                // Skip folders we may not read
            }
        }
    }
}
