/*
 * Returns the trash bin files the user has selected, loading them on the IO dispatcher. The
 * selection state is snapshotted first, and stale keys are pruned from the live sets only when
 * nothing changed while loading.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrashSelectedSnapshot(
    private val controller: SelectionManager,
    private val context: Context,
) {
    suspend operator fun invoke(): List<ItemEvent> {
        val excluded = controller.excludedKeys
        val included = controller.includedKeys
        val selectionMode = controller.inverted

        val originalIncluded = included.toSet()
        val originalExcluded = excluded.toSet()

        val filesToTrash =
            withContext(Dispatchers.IO) {
                ThemeHelper.trashBinFiles(context, true)
            }

        // Drop stale keys only if the selection did not change while loading
        if (selectionMode == controller.inverted &&
            originalIncluded == included &&
            originalExcluded == excluded
        ) {
            val allKeys = filesToTrash.mapTo(HashSet<String>()) { it.file.key() }
            included.retainAll(allKeys)
            excluded.retainAll(allKeys)
        }

        val selectedFiles =
            filesToTrash.filter {
                // In inverted mode every file counts as selected except excluded keys; otherwise
                // only included keys count, so included {a} over files a and b yields just a.
                if (selectionMode) {
                    !originalExcluded.contains(it.file.key())
                } else {
                    originalIncluded.contains(it.file.key())
                }
            }

        return selectedFiles
    }
}
