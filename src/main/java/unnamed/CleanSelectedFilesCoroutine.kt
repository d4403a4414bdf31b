package unnamed

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException

// Deletes the selected big files and keeps the view model in sync after each deleted batch.
class CleanSelectedFilesCoroutine(
  private val files: ArrayList<ItemEvent>,
  private val context: Context,
  private val uiState: UiState,
  private val viewModel: BigFilesViewModel,
  private val generation: Long,
  private val selectedItems: List<ConfigEntry>,
  private val nameToPath: LinkedHashMap<String, String>,
) {
  suspend fun clean() {
    try {
      // Runs once per deleted batch; a file counts as deleted if it is in the batch or named in
      // result.names.
      ThemeHelper.deleteFiles(files, context, uiState, false) { deleted, result ->
        // Resolve deleted paths
        val deletedNames = HashSet<String>()
        for (entry in deleted) deletedNames.add(entry.file.name())
        deletedNames.addAll(result.names)
        // Names with no entry in nameToPath are dropped, so only known paths are removed from the
        // lists.
        val deletedPaths = deletedNames.mapNotNullTo(HashSet()) { nameToPath[it] }

        // Remove deleted files from model
        viewModel._files.value?.let { list -> list.removeAll { p -> p.path in deletedPaths } }
        viewModel.scannedFiles.removeAll { it.path in deletedPaths }

        val controller = viewModel.scanController
        // Counters and selection are touched only if no newer scan has started since this clean
        // began.
        if (controller.generation == generation) {
          // Update counters
          viewModel.scannedItemCount += deleted.size.toLong()
          viewModel.scannedBytes += deleted.sumOf { it.size }

          // Clear selection flags for deleted items
          if (!controller.keepSelection) selectedItems.filter { it.path in deletedPaths }.forEach { it.selected = false }
        }

        // Total bytes cleared counter
        CleaningStats.cleanedBytes += deleted.sumOf { it.size }
        viewModel.updateCounters()
        // Reassigns the same list so observers see the in-place removals.
        viewModel._files.value = viewModel._files.value

        if (controller.generation == generation) controller.refresh()
      }

      val controller = viewModel.scanController
      // After a cancelled clean, remaining selections are kept.
      if (controller.generation == generation && !uiState.state.value.isCancelled && !controller.keepSelection) {
        selectedItems.forEach { it.selected = false }
        viewModel.updateCounters()
        viewModel._files.value = viewModel._files.value
      }
    } catch (ce: CancellationException) {
      // Rethrown so coroutine cancellation propagates instead of being logged as a failure.
      throw ce
    } catch (e: Exception) {
      Log.e("BigFilesClean", "Cleaning failed", e)
    } finally {
      val controller = viewModel.scanController
      // Runs on success, failure or cancellation, but only for the scan generation this clean
      // belongs to.
      if (controller.generation == generation) controller.finish()
    }
  }
}
