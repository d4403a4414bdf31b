package com.zenbevex.superapp.presentation.fragments.system

import android.content.Context
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CleanStats
import unnamed.FileAccessChecker
import unnamed.FileRef
import unnamed.FunctionConfig
import unnamed.ItemEvent
import unnamed.SelectableItem
import unnamed.SystemFilesRemover

/**
 * Cleans the selected groups for one session. Progress is finished on success and on failure, but
 * only while cleanState.generation still matches, so an older run never ends a newer session.
 */
suspend fun SystemViewModel.cleanSelected(selected: List<SelectableItem>, sessionId: Long, context: Context) {
    val state = cleanState
    // Any throw, cancellation included, finishes the matching session before it is rethrown.
    try {
        for (group in selected) {
            cleanGroup(group, ArrayList(group.paths), sessionId, context)
        }
    } finally {
        if (state.generation == sessionId) {
            state.finish()
        }
    }
}

/**
 * Called once per group with (group, paths). It removes the files, drops handled paths from the
 * group, re-measures what is left and adds to the counters.
 */
private suspend fun SystemViewModel.cleanGroup(group: SelectableItem, paths: List<String>, sessionId: Long, context: Context) {
    val state = cleanState
    val outcome = withContext(Dispatchers.IO) { removeFiles(context, paths) }
    val results = outcome.items
    // A path counts as handled if it produced an item or is listed in handledPaths. Either way it
    // leaves group.paths.
    val handled = HashSet<String>()
    for (item in results) {
        handled.add(item.file.path())
    }
    handled.addAll(outcome.handledPaths)
    group.paths.removeAll(handled)
    // This snapshot is compared after the size scan. If group.paths changed meanwhile, the
    // measured size is discarded.
    val remaining = group.paths.toSet()
    // Bytes still held by the group's remaining paths.
    val size = withContext(Dispatchers.IO) { SystemViewModel.scanSize(remaining) }
    // the size only applies if the group did not change while it was measured
    if (group.paths.toSet() == remaining) {
        group.size = size
    }
    // A stopped or replaced session leaves the selection as it was.
    if (state.generation == sessionId && !state.isCancelled) {
        group.selected = false
    }
    // An emptied group leaves the list. If there is no list, nothing is removed.
    if (group.paths.isEmpty()) {
        groups.value?.remove(group)
    }

    // Example: items sized 0, 1200 and 0 add 4000 + 1200 + 4000 = 9200 bytes.
    var totalBytes = 0L
    for (item in results) {
        var bytes = item.size
        // items without a known size count as 4000 bytes
        if (bytes == 0L) bytes = 4000L
        totalBytes += bytes
    }
    // Per-session counters only grow for the current session. CleanStats.totalCleanedBytes always
    // grows.
    if (state.generation == sessionId) {
        cleanedCount += results.size.toLong()
        cleanedBytes += totalBytes
    }
    CleanStats.totalCleanedBytes += totalBytes

    // The current list is changed in place, then published again.
    groups.value = groups.value
    updateTotals()
}

/**
 * Goes through each path and checks its access. Reachable files are measured and become items,
 * paths already gone go into the set, and paths out of reach are ignored. The items are then
 * removed.
 */
private suspend fun removeFiles(context: Context, paths: List<String>): SystemFilesRemover.Result {
    val missing = HashSet<String>()
    val collected = ArrayList<ItemEvent>()
    for (path in paths) {
        // Any exception from the checker or the size call skips this path. CancellationException
        // is rethrown so cancelling still stops the loop.
        try {
            val fileSource = FileRef(path)
            when (FileAccessChecker.check(fileSource, context)) {
                FileAccessChecker.Access.AVAILABLE -> {
                    val target = File(path)
                    val length = SystemViewModel.fileSize(target)
                    collected.add(ItemEvent(target.name, fileSource, length, System.currentTimeMillis(), FunctionConfig.SYSTEM))
                }
                FileAccessChecker.Access.MISSING -> missing.add(path)
                FileAccessChecker.Access.DENIED -> {}
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // the file is skipped
        }
    }
    val outcome = SystemFilesRemover.remove(context, collected)
    // The remover's items are kept. The gathered missing paths join handledPaths, so they also
    // drop out of the group.
    return SystemFilesRemover.Result(outcome.items, outcome.handledPaths + missing)
}
