/*
 * Scans each top-level entry of external storage in parallel, on a fixed pool sized to the
 * processor count. Each job adds its finds to viewModel.pendingFiles under viewModel.lock. Once
 * all jobs join, paths from the trusted list stored as JSON in shared preferences are removed from
 * a copy of those finds. The rest is sorted and posted to the view model, and hasSelection is
 * false during the scan and true after it.
 */
package com.zenbevex.superapp.presentation.fragments.big_files

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import com.zenbevex.superapp.presentation.fragments.big_files.adapter.BigFileListAdapterTrustSelectedItemsType
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StorageScanViewModel
import unnamed.TrustedItem

suspend fun CoroutineScope.fillDataset(viewModel: StorageScanViewModel, context: Context, gson: Gson) {

    // Set on the main thread; it is also set back to true when listing fails, so the early return
    // does not leave it false.
    withContext(Dispatchers.Main) {
        viewModel.hasSelection.value = false
    }
    val storageDirectory = Environment.getExternalStorageDirectory()
    val files = storageDirectory.listFiles()
    if (files == null) {
        withContext(Dispatchers.Main) {
            viewModel.hasSelection.value = true
        }
        return
    }
    val threadCount = Runtime.getRuntime().availableProcessors()
    // use closes the dispatcher, shutting down the pool, once the scan block ends.
    val threadPool = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
    threadPool.use { dispatcher ->
        // Each job adds its entry's big files to pendingFiles; all are joined before the list is
        // read.
        files.map { file ->
            launch(dispatcher) {
                val found = viewModel.collectLargeFiles(file)
                synchronized(viewModel.lock) { viewModel.pendingFiles.addAll(found) }
            }
        }.joinAll()
        withContext(dispatcher) {
            val trustList = mutableListOf<TrustedItem>()
            try {
                val type = BigFileListAdapterTrustSelectedItemsType().type
                val preference = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                // A missing key reads as empty and skips parsing; a parse failure is only printed,
                // leaving trustList empty so nothing is filtered out.
                val fromJson = preference.getString("TRUSTED_LIST", "") ?: ""

                if(fromJson.isNotEmpty()) {
                    val tempList: List<TrustedItem> = gson.fromJson(fromJson, type)
                    trustList.addAll(tempList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Works on a copy of what the jobs found.
            val bigFileList = synchronized(viewModel.lock) { viewModel.pendingFiles.toMutableList() }
            // Trusted files are left out of the result
            bigFileList.removeAll { item -> trustList.any { it.path == item.value } }
            if(bigFileList.size > 1){
                bigFileList.sortWith(FileSizeDescComparator())
            }
            // postValue is used because this runs on a pool thread; scannedFiles holds the same
            // list object.
            viewModel.files.postValue(bigFileList)
            viewModel.scannedFiles = bigFileList
        }
    }
    withContext(Dispatchers.Main) {
        viewModel.hasSelection.value = true
    }
}
