/*
 * Runs one cleaning pass. deleteFiles hands each finished batch to the callback, which prunes the
 * view model's list, adds to its counters and republishes the list. After the pass, selection is
 * cleared. The captured generation gates the updates to the view model's counters and selection
 * and the final finish(), so a pass superseded by a newer scan only removes its entries from the
 * list and adds to the global byte total. Cancellation is rethrown; other exceptions are logged
 * and swallowed.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException

/**
 * Coroutine body of [JunkViewModel.cleanSelected]: cleans the selected junk and keeps the
 * view model's visible list, totals and selection in step with each finished batch.
 */
class JunkCleanSelectedJob(
    private val junkItems: List<ItemEvent>,
    private val context: Context,
    private val scanner: CleanState,
    private val viewModel: JunkViewModel,
    private val generation: Long,
    private val items: List<SearchItem>,
    private val itemMap: Map<String, LocalFile>
) {
    suspend operator fun invoke() {
        try {
            ThemeHelper.deleteFiles(junkItems, context, scanner, false) { results: List<ItemEvent>, summary: ThemeHelper.BatchResult ->
                // Build categoryId set for filter and for selection update
                val cleanedIds = HashSet<String>()
                // Cleaned items are identified both by each result's file key and by the batch
                // summary's keys; the set drops duplicates.
                for (res in results) cleanedIds.add(res.file.key())
                cleanedIds.addAll(summary.keys)

                // Pre-resolve categories for filter application and selection update
                val uniqueCategories = HashSet<LocalFile>()
                for (id in cleanedIds) {
                    // Ids missing from itemMap are skipped, so they neither leave the list nor
                    // change selection.
                    val resolved = itemMap[id]
                    if (resolved != null) uniqueCategories.add(resolved)
                }

                val session = scanner
                // This runs whatever the generation, so deleted files leave the list even in a
                // stale pass; a null list is left alone.
                viewModel.items.value?.removeAll { it.location in uniqueCategories }
                if (session.generation == generation) {
                    var freedBytes = 0L
                    for (result in results) {
                        freedBytes += result.size
                    }
                    viewModel.deletedCount += results.size
                    viewModel.freedBytes += freedBytes
                    if (!session.isCancelled) {
                        val clearedCategories = items.filter { it.location in uniqueCategories }
                        clearedCategories.forEach { it.isSelected = false }
                    }
                }
                // The global total grows for every batch, even when the generation check above
                // skipped the view model's counters.
                val totalFreed = results.sumOf { it.size }
                CleanStats.totalCleanedBytes += totalFreed
                viewModel.recalculateSelection()
                val visibleItems = viewModel.items
                // Reassigning the same list re-emits it, so observers see the in-place removal.
                visibleItems.value = visibleItems.value
                if (session.generation == generation) {
                    // exitLive gets this pass's running total, not just this batch's bytes.
                    viewModel.exitLive.value = viewModel.freedBytes
                }
            }
            val session = scanner
            // Only deselect everything when this run is still current and no rescan is in progress
            if (session.generation == generation && viewModel.scanJob?.isActive != true && !session.isCancelled) {
                for (item in items) {
                    item.isSelected = false
                }
                viewModel.recalculateSelection()
                val visibleItems = viewModel.items
                visibleItems.postValue(visibleItems.value)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being logged as a
            // failure.
            throw e
        } catch (e: Exception) {
            Log.e("JunkClean", "Cleaning failed", e)
        } finally {
            val session = scanner
            if (session.generation == generation) {
                // Only the pass that still owns the current generation finishes the session, so a
                // stale pass cannot end a newer scan.
                session.finish()
            }
        }
    }
}
