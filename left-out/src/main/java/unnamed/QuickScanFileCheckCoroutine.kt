/*
 * Checks one batch of paths: each writable file whose info FileHelper returns is handed to
 * DuplicateVideosViewModel.checkDuplicate with a new ScanResultSink, and a null result skips the
 * file. Cancellation is checked before each file and again after its info loads.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

suspend fun quickScanFileCheck(
    list: List<String>,
    fileHelper: FileHelper,
    options: BitmapFactory.Options,
    context: Context,
    requestController: ScanRequests,
    dispatcher: ScanDispatcher,
) {

    for (batch in list) {
        coroutineContext.ensureActive()
        if (File(batch).canWrite()) {
            context.contentResolver
            val fileData = fileHelper.getFileInfo(batch)
            coroutineContext.ensureActive()
            if (fileData != null) {
                val result = ScanResultSink()
                DuplicateVideosViewModel.checkDuplicate(fileData, requestController, dispatcher, result)
            }
        }
    }
}
