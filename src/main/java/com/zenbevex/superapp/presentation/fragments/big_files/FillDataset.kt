package com.zenbevex.superapp.presentation.fragments.big_files

import trust.TrustedApp
import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import store.BigFilesStore
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.fillDataset(viewModel: BigFilesStore, context: Context, gson: Gson) {

    withContext(Dispatchers.Main) {
        viewModel.isLoading.value = false
    }
    val storageDirectory = Environment.getExternalStorageDirectory()
    // listFiles returns null when the directory cannot be read; loading then ends without a scan.
    val files = storageDirectory.listFiles()
    if (files == null) {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }
        return
    }
    // One pool thread per core; each top-level entry gets its own scan job.
    val threadCount = Runtime.getRuntime().availableProcessors()
    val threadPool = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
    viewModel.dispatcher = threadPool
    threadPool.use { dispatcher ->
        for (file in files) {
            launch(dispatcher) {
                viewModel.scanFileSize(file)
            }
        }
        withContext(dispatcher) {
            val trustList = mutableListOf<TrustedApp>()
            // Read or parse failures are only logged; the trust list stays empty.
            try {
                val type = object : TypeToken<List<TrustedApp>>() {}.type
                val preference = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                val fromJson = preference.getString("TRUSTED_LIST", "") ?: ""

                // A missing or empty preference means no trusted entries.
                if(fromJson.isNotEmpty()) {
                    val tempList: List<TrustedApp> = gson.fromJson(fromJson, type)
                    trustList.addAll(tempList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Works on a copy; a null value yields an empty list.
            val bigFileList = viewModel.files.value?.toMutableList() ?: mutableListOf()
            // Trusted files are left out of the result
            bigFileList.removeAll { item -> trustList.any { it.path == item?.path } }
            if(bigFileList.size > 1){
                bigFileList.sortWith(FileSizeDescComparator())
            }
            // postValue because this runs on a pool thread, not the main thread.
            viewModel.files.postValue(bigFileList)
            viewModel.fileList = bigFileList
        }
    }
    withContext(Dispatchers.Main) {
        viewModel.isLoading.value = true
    }
}
