package unnamed

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException

/**
 * Coroutine body of [JunkViewModel.cleanSelected]: cleans the selected junk and keeps the
 * view model's visible list, totals and selection in step with each finished batch.
 */
class JunkCleanSelectedJob(
    private val junkItems: ArrayList<Any>,
    private val context: Context,
    private val scanner: JunkScanner,
    private val viewModel: JunkViewModel,
    private val generation: Long,
    private val items: List<JunkCategoryItem>,
    private val itemMap: LinkedHashMap<String, JunkCategory>
) {
    suspend operator fun invoke() {
        try {
            // The callback runs once per finished batch, so the list, counters and selection
            // update step by step rather than at the end.
            JunkCleaner.clean(junkItems, context, scanner, false) { results: List<CleanedEntry>, summary: JunkCleaner.BatchResult ->
                // Build categoryId set for filter and for selection update
                val cleanedIds = HashSet<String>()
                for (res in results) cleanedIds.add(res.type.categoryId())
                cleanedIds.addAll(summary.removedCategoryIds)

                // Pre-resolve categories for filter application and selection update
                val uniqueCategories = HashSet<JunkCategory>()
                for (id in cleanedIds) {
                    val resolved = itemMap[id]
                    if (resolved != null) uniqueCategories.add(resolved)
                }

                val session = viewModel.cleanSession
                // Cleaned categories leave the visible list even when this run is no longer the
                // current session, since their files are gone either way.
                viewModel.visibleItems.current()?.removeAll { it.category in uniqueCategories }
                // Counters are added only while this run is current, so a replaced run does not
                // inflate a newer session's totals.
                if (session.sessionId == generation) {
                    var freedBytes = 0L
                    for (result in results) {
                        freedBytes += result.sizeBytes
                    }
                    viewModel.cleanedCount += results.size
                    viewModel.cleanedBytes += freedBytes
                    if (!session.isCancelled) {
                        val clearedCategories = items.filter { it.category in uniqueCategories }
                        clearedCategories.forEach { it.isSelected = false }
                    }
                }
                val totalFreed = results.sumOf { it.sizeBytes }
                // The global total counts every batch, whatever the session state.
                CleanStats.totalCleanedBytes += totalFreed
                viewModel.updateTotals()
                val visibleItems = viewModel.visibleItems
                // The same list is published again so observers see the in-place removal.
                visibleItems.publish(visibleItems.current())
                if (session.sessionId == generation) {
                    session.notifyProgress()
                }
            }
            val session = viewModel.cleanSession
            // Only deselect everything when this run is still current and no rescan is in progress
            if (session.sessionId == generation && !scanner.scanState.value.isScanning && !session.isCancelled) {
                for (item in items) {
                    item.isSelected = false
                }
                viewModel.updateTotals()
                val visibleItems = viewModel.visibleItems
                visibleItems.publish(visibleItems.current())
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels; any other failure is only
            // logged.
            throw e
        } catch (e: Exception) {
            Log.e("JunkClean", "Cleaning failed", e)
        } finally {
            val session = viewModel.cleanSession
            // A replaced run must not finish a newer session.
            if (session.sessionId == generation) {
                session.finish()
            }
        }
    }
}
