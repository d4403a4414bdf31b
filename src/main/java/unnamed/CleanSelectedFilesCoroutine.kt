/*
 * Passes the files to ThemeHelper.deleteFiles and, after each deleted batch, maps the deleted file
 * names back to paths to prune the view model's lists. Counter and selection updates, the final
 * deselection and finishing the scan controller happen only while the controller's generation
 * still equals the one captured at construction.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.CancellationException

// Deletes the selected big files and keeps the view model in sync after each deleted batch.
class CleanSelectedFilesCoroutine(
  private val files: ArrayList<ItemEvent>,
  private val context: Context,
  private val uiState: CleanState,
  private val viewModel: StorageScanViewModel,
  private val generation: Long,
  private val selectedItems: List<ConfigEntry>,
  private val nameToPath: LinkedHashMap<String, String>,
) {
  suspend fun clean() {
    try {
      ThemeHelper.deleteFiles(files, context, uiState, false) { deleted, result ->
        // Resolve deleted paths
        val deletedNames = HashSet<String>()
        for (entry in deleted) deletedNames.add(entry.file.name())
        deletedNames.addAll(result.keys.map { File(it).name })
        // Matching is by bare file name, so each name yields only the one path nameToPath holds
        // for it.
        val deletedPaths = deletedNames.mapNotNullTo(HashSet()) { nameToPath[it] }

        // Remove deleted files from model
        viewModel.files.value = viewModel.files.value.orEmpty().filter { p -> p.value !in deletedPaths }
        viewModel.scannedFiles.removeAll { it.value in deletedPaths }

        val controller = viewModel.scanController
        if (controller.generation == generation) {
          // Update counters
          viewModel.cleanedCount += deleted.size.toLong()
          viewModel.cleanedSize += deleted.sumOf { it.size }

          // Clear selection flags for deleted items
          selectedItems.filter { it.value in deletedPaths }.forEach { it.enabled = false }
        }

        // Total bytes cleared counter
        CleanStats.totalCleanedBytes += deleted.sumOf { it.size }
        // Counters are refreshed after every batch, even when the generation check skipped the
        // increments above.
        viewModel.updateCounters()

      }

      val controller = viewModel.scanController
      // After cancellation the bulk deselection is skipped, so items that were not deleted stay
      // selected.
      if (controller.generation == generation && !uiState.isCancelled) {
        selectedItems.forEach { it.enabled = false }
        viewModel.updateCounters()
      }
    } catch (ce: CancellationException) {
      // Cancellation is rethrown rather than logged as a failure; the finally block still runs.
      throw ce
    } catch (e: Exception) {
      Log.e("BigFilesClean", "Cleaning failed", e)
    } finally {
      val controller = viewModel.scanController
      if (controller.generation == generation) controller.finish()
    }
  }
}
