/*
 * Skips paths whose files are not writable, hashes the rest through the content resolver, and
 * groups non-null hashes into the shared hashIndex and groups. Cancellation is checked before and
 * after each hash.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.ensureActive
import java.io.File
import kotlin.coroutines.coroutineContext

suspend fun DuplicatePhotosViewModel.scanWritableFiles(
    images: List<String>,
    options: BitmapFactory.Options,
    context: Context,
) {
    for (image in images) {
        coroutineContext.ensureActive()
        val file = File(image)
        if (!file.canWrite()) continue
        val hash = imageHasher.computeHash(context.contentResolver, image)
        coroutineContext.ensureActive()
        if (hash != null) {
            DuplicatePhotosViewModel.groupByHash(hash, hashIndex, groups)
        }
    }
}
