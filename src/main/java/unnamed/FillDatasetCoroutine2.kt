/*
 * Rebuilds the storage breakdown held by a MemoryAnalysisViewModel. It clears viewModel.sections,
 * builds one main-storage section on the IO dispatcher, then builds one section per external path,
 * and finally publishes a copy to sectionsData on the main thread. The isFillingDataset flag is
 * set at the start and checked before each add and before publishing, so clearing it elsewhere
 * stops this run from adding or publishing. Every access to sections in this function happens
 * under datasetLock. isLoading is set false before the work and true after publishing.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.os.StatFs
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import com.zenbevex.superapp.R

suspend fun fillDataset(viewModel: MemoryAnalysisViewModel, context: Context) {
    viewModel.isFillingDataset = true
    // Uses the same lock as the adds below and the final copy, so a reader holding datasetLock
    // never sees the list mid-change.
    synchronized(viewModel.datasetLock) { viewModel.sections.clear() }
    withContext(Dispatchers.Main.immediate) { viewModel.isLoading.value = false }

    withContext(Dispatchers.IO) {
        coroutineContext.ensureActive()
        val usedSectionIconRes = R.drawable.memory_category_app_icon
        val usedSectionTitle = R.string.apps
        val usedSectionLabel = R.string.space_occupied_by_installed_applications_and_their_data

        val userDataIconRes = R.drawable.memory_user_data_icon
        val userTitleRes = R.string.user_data
        val userDescRes = R.string.saved_images_video_or_downloaded_data

        val systemDataIconRes = R.drawable.memory_system_data_icon
        val systemTitleRes = R.string.system_data
        val systemDescRes = R.string.system_data_and_system_application_are_stored_here

        val userDataItem = MemoryItem(userDataIconRes, userTitleRes, userDescRes, 2, 352)
        val systemDataItem = MemoryItem(systemDataIconRes, systemTitleRes, systemDescRes, 3, 96)
        val usedSectionItem = MemoryItem(usedSectionIconRes, usedSectionTitle, usedSectionLabel, 1, 352)

        // Without storage access the three items keep only their constructor values and no file,
        // but the main section is still added below.
        if (viewModel.hasStorageAccess()) {
            val internalDataPath = Environment.getExternalStorageDirectory().path
            val internalDataFile = File(internalDataPath)
            userDataItem.file = internalDataFile
            userDataItem.usedBytes = viewModel.getFileSize(internalDataFile)
            userDataItem.totalBytes = MemoryUtils.getTotalDataSize()
            // The system share is whatever part of total storage lies outside the data size, e.g.
            // 128 GB total and 110 GB data give 18 GB.
            systemDataItem.usedBytes = MemoryUtils.getTotalStorageSize() - MemoryUtils.getTotalDataSize()
            systemDataItem.totalBytes = MemoryUtils.getTotalStorageSize()

            usedSectionItem.usedBytes = viewModel.getAppsSpace(context)
            val dataPath = Environment.getDataDirectory().path
            val stat = android.os.StatFs(dataPath)
            // Capacity of the data directory's filesystem is block size times block count, e.g.
            // 4096-byte blocks × 31,250,000 blocks = 128,000,000,000 bytes.
            val totalSize = stat.blockSizeLong * stat.blockCountLong
            usedSectionItem.totalBytes = totalSize
        }

        val mainSectionIconRes = R.drawable.internal_storage_icon
        val mainSectionTitleRes = R.string.main_storage
        val mainSectionDescRes = R.string.your_device_s_main_storage

        val mainUsedBytes = MemoryUtils.getTotalDataSize() - MemoryUtils.getDebugReservedSize()
        val mainFreeBytes = MemoryUtils.getDebugReservedSize()
        val mainTotalBytes = MemoryUtils.getTotalStorageSize()

        val mainSection = MemorySection(
            mainSectionIconRes,
            mainSectionTitleRes,
            mainSectionDescRes,
            mainUsedBytes,
            mainFreeBytes,
            mainTotalBytes,
            listOf(userDataItem, systemDataItem, usedSectionItem)
        )

        // Adds only while the fill has not been stopped by clearing isFillingDataset.
        if (viewModel.isFillingDataset) synchronized(viewModel.datasetLock) { viewModel.sections.add(mainSection) }


        val secondarySectionIconRes = R.drawable.external_storage_icon
        val secondarySectionTitleRes = R.string.secondary_storage
        val secondarySectionDescRes = R.string.additional_memory_usually_a_removable_memory

        for (externalPath in MemoryUtils.getExternalPaths(context)) {
            coroutineContext.ensureActive()
            // This returns only from the IO block, and the flag check after the block then returns
            // from the function before anything is published.
            if (!viewModel.isFillingDataset) return@withContext
            val secondarySectionUserDataItem =
                MemoryItem(userDataIconRes, userTitleRes, userDescRes, 2, 352)
            if (viewModel.hasStorageAccess()) {
                secondarySectionUserDataItem.file = File(externalPath)
                // Used space is total minus free for the volume, e.g. 64 GB total and 20 GB free
                // give 44 GB.
                secondarySectionUserDataItem.usedBytes =
                    MemoryUtils.getTotalPathSize(context, externalPath) -
                            MemoryUtils.getFreePathSize(context, externalPath)
                secondarySectionUserDataItem.totalBytes =
                    MemoryUtils.getTotalPathSize(context, externalPath)
            }

            // Rounded capacity of the volume, 0 when it cannot be read
            val secondaryTotalBytes = try {
                val paths = MemoryUtils.getExternalPaths(context)
                if (paths.isEmpty()) 0L
                else {
                    val stat = StatFs(externalPath)
                    // Integer division truncates to whole decimal gigabytes, e.g. 63,864,569,856
                    // bytes give 63. That value is then rounded through the size buckets and
                    // scaled back to bytes.
                    val rawGb = (stat.blockCountLong * stat.blockSizeLong) / 1_000_000_000L
                    val boundaries = MemoryUtils.getSizeBuckets(rawGb)
                    MemoryUtils.getRoundedStorageSize(rawGb, boundaries) * 1_000_000_000L
                }
            } catch (e: Exception) {
                // Any failure, such as StatFs rejecting an unreadable path, sets the capacity to 0
                // instead of aborting the loop.
                0L
            }

            val secondarySection = MemorySection(
                secondarySectionIconRes,
                secondarySectionTitleRes,
                secondarySectionDescRes,
                MemoryUtils.getTotalPathSize(context, externalPath) -
                        MemoryUtils.getFreePathSize(context, externalPath),
                MemoryUtils.getFreePathSize(context, externalPath),
                secondaryTotalBytes,
                listOf(secondarySectionUserDataItem)
            )
            if (viewModel.isFillingDataset) synchronized(viewModel.datasetLock) {
                viewModel.sections.add(
                    secondarySection
                )
            }
        }
    }
    // Cancellation inside the IO block throws there, and this check also catches cancellation that
    // arrives after the block has finished.
    coroutineContext.ensureActive()
    if (!viewModel.isFillingDataset) return
    withContext(Dispatchers.Main.immediate) {
        // Publishes a snapshot copy, so later changes to sections do not alter the list that
        // observers already hold.
        viewModel.sectionsData.value = synchronized(viewModel.datasetLock) { ArrayList(viewModel.sections) }
        viewModel.refreshSummary()
        viewModel.isLoading.value = true
    }
}
