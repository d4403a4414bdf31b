/*
 * Runs the quick scan: loads the merged results, checks them in concurrent batches through
 * quickScanFileCheck, joins every batch, then calls markChecked on the main thread via
 * checkedJobCoroutine.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.quickScanInfo(
    repository: ResolverMerger,
    context: Context,
    fileHelper: FileHelper,
    dispatcher: ScanDispatcher,
    checkedJob: JobHolder,
) {
    val requestController = RequestController()
    val contentResolver = context.contentResolver
    val scanResults = repository.loadMerged(contentResolver, this, ConstantProvider(0))
    // Batches hold ten paths, so 25 results give batches of 10, 10 and 5, each checked in its own
    // async child sharing one RequestController.
    val batches = scanResults.chunked(10)
    val jobs = CopyOnWriteArrayList<Job>()
    val options = BitmapFactory.Options().apply {
        inSampleSize = 32
    }
    batches.forEach { batch ->
        jobs.add(
            async {
                quickScanFileCheck(batch, fileHelper, options, context, requestController, dispatcher)
            },
        )
    }
    for (task in jobs) {
        task.join()
    }
    val job = async {
        checkedJobCoroutine(checkedJob)
    }
    job.await()
}
