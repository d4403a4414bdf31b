/*
 * Builds the scan coroutine for DuplicateVideosViewModel. It hides progress on Main and marks the
 * model loading and SEARCHING. On IO it reads every video path, reads chunks of ten in parallel
 * jobs, waits for all of them, then runs checkDuplicates, preselects every duplicate and resolves
 * the final state if loading is still set. Last, it posts finish to the main looper, so finish
 * runs only after the IO work has returned.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Body of DuplicateVideosViewModel.fillDataset: loads the video paths, groups them in parallel chunks,
// checks the groups for duplicates and finally notifies the view model on the main thread.
fun fillDatasetCoroutine(viewModel: DuplicateVideosViewModel, context: Context): suspend CoroutineScope.() -> Boolean = {
    withContext(Dispatchers.Main) {
        viewModel.progressVisible.value = false
    }
    viewModel.loading = true
    viewModel.state = ScanState.SEARCHING
    withContext(Dispatchers.IO) {
        val contentResolver = context.contentResolver
        val paths = queryMediaPaths(contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        Log.d("DuplicateVideosFinder", "started")
        val options = BitmapFactory.Options()
        options.inSampleSize = 32
        // Each chunk of ten paths becomes one child job, so 25 paths give three jobs of 10, 10 and
        // 5.
        val chunks = paths.chunked(10)
        val jobs = ArrayList<Job>()
        for (chunk in chunks) {
            jobs.add(launch {
                Log.d("DuplicateVideosFinder", "task add started")
                for (filePath in chunk) {
                    // Checked before each file, so cancellation stops a job between videos rather
                    // than after the whole chunk.
                    ensureActive()
                    // Only files the process can write are read; others are skipped.
                    if (File(filePath).canWrite()) {
                        context.contentResolver
                        val item = viewModel.readVideo(filePath)
                        ensureActive()
                        if (item != null) {
                            viewModel.addVideo(item)
                        }
                    }
                }
                Log.d("DuplicateVideosFinder", "task add finished")
            })
        }
        // Waiting here means checkDuplicates sees every video added by the chunk jobs.
        jobs.joinAll()
        val checkedJob = launch {
            Log.d("DuplicateVideosFinder", "check duplicates started")
            viewModel.checkDuplicates()
            Log.d("DuplicateVideosFinder", "check duplicates finished")
        }
        checkedJob.join()
        val groups = viewModel.results
        for (group in groups) {
            for (item in group.duplicates) {
                if (item != null) {
                    // Every copy in every group starts out checked.
                    item.isSelected = true
                }
            }
        }
        if (viewModel.loading) {
            viewModel.state = DuplicateVideosViewModel.resolveState(viewModel, groups)
        }
        Log.d("DuplicateVideosFinder", "finished")
    }
    val handler = Handler(Looper.getMainLooper())
    handler.post(viewModel::finish)
}
