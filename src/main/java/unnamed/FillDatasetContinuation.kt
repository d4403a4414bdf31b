/*
 * Runs one quick-scan fill pass for the scan identified by id, as an extension on
 * QuickScanViewModel. It first clears fillDone and every ScanCategory2 entry on the main thread.
 * It then builds the visible category list on IO from preferences, notification and widget state
 * and trash contents, and passes it to applyCycleTips. Next it launches nine parallel jobs through
 * runTask, each posting its result only via runIfCurrent(id), so a pass that a newer one has
 * replaced cannot overwrite newer results. Once every job finishes, fillDone becomes true only if
 * id is still current.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel
import com.zenbevex.superapp.presentation.fragments.system.getQuickScanInfo
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * coroutineScope makes every async job below a child of this call, so the function returns only
 * after all of them complete, and cancelling the caller cancels them all.
 */
suspend fun QuickScanViewModel.fillDataset(id: Long, context: Context) = coroutineScope {
    // The isCurrent check and the reset run in the same main-thread block, so a pass whose id is
    // already replaced resets nothing.
    val started = withContext(Dispatchers.Main.immediate) {
        if (!isCurrent(id)) return@withContext false
        fillDone.value = false
        // totalFreedBytes and the per-category fields are zeroed so counts from an earlier pass do
        // not carry into this one.
        ScanCategory2.totalFreedBytes = 0
        for (category in ScanCategory2.values()) {
            category.summary = ""
            category.count = 0
            category.amount = 0
            category.scanned = false
            category.hasResults = false
            category.completed = false
        }
        true
    }
    if (!started) return@coroutineScope

    val categories = withContext(Dispatchers.IO) {
        val visibleCategories = arrayListOf<ScanCategory2>()
        // When BaLiuAppSignals is active and at least one dangerous app is found, DANGEROUS_APPS
        // is shown even if today's task is completed; in every other case it is shown only while
        // that task is not completed today. Example: signals active, 0 apps, task completed gives
        // no entry.
        if (BaLiuAppSignals.isActive(context)) {
            if (DangerousAppsViewModel.countDangerousApps(context) > 0) {
                visibleCategories.add(ScanCategory2.DANGEROUS_APPS)
            } else if (!AppPreferenceKey.isCompleted(context, AppPreferenceKey.DANGEROUS_APPS_TASK_TODAY_COMPLETED)) {
                visibleCategories.add(ScanCategory2.DANGEROUS_APPS)
            }
        } else if (!AppPreferenceKey.isCompleted(context, AppPreferenceKey.DANGEROUS_APPS_TASK_TODAY_COMPLETED)) {
            visibleCategories.add(ScanCategory2.DANGEROUS_APPS)
        }
        // These categories are always added in this order and pruned by the checks below; remove
        // keeps the order of what is left.
        visibleCategories.add(ScanCategory2.NOTIFICATIONS)
        visibleCategories.add(ScanCategory2.WIDGET_PROTECTIONS)
        visibleCategories.add(ScanCategory2.SCREENSHOTS)
        visibleCategories.add(ScanCategory2.BIG_FILES)
        visibleCategories.add(ScanCategory2.DUPLICATE_VIDEOS)
        visibleCategories.add(ScanCategory2.SYSTEM)
        visibleCategories.add(ScanCategory2.JUNK)
        visibleCategories.add(ScanCategory2.CONTACTS)
        visibleCategories.add(ScanCategory2.DUPLICATE_PHOTOS)
        visibleCategories.add(ScanCategory2.TRASH_BIN)
        if (AppPreferenceKey.isCompleted(context, AppPreferenceKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED)) {
            visibleCategories.remove(ScanCategory2.DUPLICATE_PHOTOS)
        }
        // NOTIFICATIONS stays only while notifications are disabled, and WIDGET_PROTECTIONS only
        // while the widget is not enabled.
        if (NotificationPermission(context).manager.areNotificationsEnabled()) {
            visibleCategories.remove(ScanCategory2.NOTIFICATIONS)
        }
        if (AppPreferenceKey.isWidgetEnabled(context)) {
            visibleCategories.remove(ScanCategory2.WIDGET_PROTECTIONS)
        }
        val currentTime = System.currentTimeMillis()
        val preferences = context.getSharedPreferences(
            "INTERNAL_PREFERENCES",
            0
        )
        // A missing key yields 0L, so currentTime minus lastCheck is far above the threshold and
        // only an empty trash removes TRASH_BIN.
        val lastCheck = preferences.getLong("TRASH_BIN_CHECKED_FROM_QUICK_SCAN_TODAY_KEY", 0L)
        // Either condition removes the entry. Example: a check stored 1,000,000 ms ago gives
        // 1,000,000 <= 72,000,000, so TRASH_BIN is dropped even with files present.
        if (ThemeHelper.trashBinFiles(context, true).isEmpty() || currentTime - lastCheck <= 72_000_000L) {
            visibleCategories.remove(ScanCategory2.TRASH_BIN)
        }
        visibleCategories
    }
    // After applyCycleTips, ensureActive and a second isCurrent check stop the pass before any job
    // starts if it was cancelled or replaced meanwhile.
    runIfCurrent(id) { applyCycleTips(context, categories) }
    coroutineContext.ensureActive()
    if (!isCurrent(id)) return@coroutineScope

    val tasks = listOf(
        async(Dispatchers.Default) {
            runTask("dangerous apps") {
                // Each job follows this pattern: when FunctionStarter reports its setting enabled
                // it computes a result, otherwise it posts the matching skip action.
                if (FunctionStarter(ScanCategory2.DANGEROUS_APPS.settingKey).isEnabled()) {
                    val apps = DangerousAppsViewModel.countDangerousApps(context)
                    runIfCurrent(id) { DangerousAppsTask(1, apps, context) }
                } else {
                    runIfCurrent(id) { resetDangerousApps() }
                }
            }
        },
        async(Dispatchers.Default) {
            runTask("store-specific tips") {
                // The tip handler is created but never invoked
                val onTip: suspend (ScanCategory2, String) -> Unit = { category, tip ->
                    runIfCurrent(id) { StoreTipTask(category, tip) }
                }
            }
        },
        async(Dispatchers.IO) {
            runTask("screenshots and photos") {
                if (FunctionStarter(ScanCategory2.SCREENSHOTS.settingKey).isEnabled()) {
                    val cache = screenshotsCache
                    // Clearing first makes screenShots hold only this pass's files. Example: two
                    // screenshots of 100 and 300 bytes give Pair(2, 400).
                    cache.screenShots.clear()
                    withContext(Dispatchers.Main) { cache.loadScreenshots(context) }
                    val screenshots = Pair(cache.screenShots.size, cache.screenShots.sumOf { it.size })
                    runIfCurrent(id) { ScreenshotOrAdTask(1, screenshots, context) }
                } else {
                    runIfCurrent(id) { ScreenshotSkip() }
                }
                if (FunctionStarter(ScanCategory2.DUPLICATE_PHOTOS.settingKey).isEnabled()) {
                    // shouldScan is 1L while today's duplicate photos task is not completed and 0L
                    // once it is.
                    val shouldScan = if (!AppPreferenceKey.isCompleted(context, AppPreferenceKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED)) 1L else 0L
                    runIfCurrent(id) { DuplicatePhotosTask(shouldScan, context) }
                } else {
                    runIfCurrent(id) { skip(ScanCategory2.DUPLICATE_PHOTOS) }
                }
            }
        },
        async(Dispatchers.IO) {
            runTask("videos") {
                if (FunctionStarter(ScanCategory2.DUPLICATE_VIDEOS.settingKey).isEnabled()) {
                    // A fresh DuplicateVideosViewModel is stored in the shared videoState field
                    // for each pass, and findDuplicates fills its results.
                    videoState = DuplicateVideosViewModel(navigationEvents)
                    withContext(Dispatchers.IO) {
                        videoState.findDuplicates(context)
                    }
                } else {
                    runIfCurrent(id) { VideosSkip() }
                    return@runTask
                }
                val groups = videoState.results.toList()
                var itemCount = 0
                var totalSize = 0L
                // Each group counts once plus one per duplicate, and sizes sum the original and
                // every duplicate with null sizes as 0. Example: one group with original 500 and
                // duplicates of 200 and null gives itemCount 3 and totalSize 700.
                itemCount += groups.size
                for (group in groups) {
                    itemCount += group.duplicates.size
                }
                for (group in groups) {
                    totalSize += group.original?.size ?: 0L
                    for (item in group.duplicates) {
                        totalSize += item?.size ?: 0L
                    }
                }
                runIfCurrent(id) { VideosResult(itemCount, totalSize, context) }
            }
        },
        async(Dispatchers.IO) {
            runTask("big files") {
                val pair = if (FunctionStarter(ScanCategory2.BIG_FILES.settingKey).isEnabled()) {
                    withContext(Dispatchers.IO) {
                        // The loadBigFiles result is passed unchanged to ActivityActionTask.
                        loadBigFiles()
                    }
                } else {
                    runIfCurrent(id) { skip(ScanCategory2.BIG_FILES) }
                    // With big files turned off, only the skip is applied and no file list is
                    // loaded.
                    return@runTask
                }
                runIfCurrent(id) { ActivityActionTask(1, pair, context) }
            }
        },
        async(Dispatchers.Default) {
            runTask("system files") {
                if (FunctionStarter(ScanCategory2.SYSTEM.settingKey).isEnabled()) {
                    // getQuickScanInfo runs on IO while the job itself started on Default.
                    val files = withContext(Dispatchers.IO) { SystemViewModel.getQuickScanInfo() }
                    runIfCurrent(id) { SystemFilesTask(files, context) }
                } else {
                    runIfCurrent(id) { skip(ScanCategory2.SYSTEM) }
                }
            }
        },
        async(Dispatchers.Default) {
            runTask("junk") {
                if (FunctionStarter(ScanCategory2.JUNK.settingKey).isEnabled()) {
                    val junk = JunkViewModel.scanJunk(context)
                    runIfCurrent(id) { DualCaseFunction(1, junk, context) }
                } else {
                    runIfCurrent(id) { skipJunk() }
                }
            }
        },
        async(Dispatchers.Default) {
            runTask("contacts") {
                if (FunctionStarter(ScanCategory2.CONTACTS.settingKey).isEnabled()) {
                    val duplicateCount = DuplicateContactsViewModel.findDuplicateGroups(context)
                    runIfCurrent(id) { ContactsCountTask(duplicateCount, context) }
                } else {
                    runIfCurrent(id) { ContactsSkip() }
                }
            }
        },
        async(Dispatchers.Default) {
            runTask("static tips") {
                // nearestDate is autoDeleteDays only when trashBinFiles with false returns files,
                // otherwise null. CancellationException is rethrown so cancellation still stops
                // the job, while any other exception is logged and turns into null.
                val nearestDate = withContext(Dispatchers.IO) {
                    try {
                        ThemeHelper.getTrashInfo(context).autoDeleteDays.takeIf { ThemeHelper.trashBinFiles(context, false).isNotEmpty() }
                    } catch (throwable: CancellationException) {
                        throw throwable
                    } catch (throwable: Exception) {
                        Log.e("QuickScanVM", "Error processing trash data", throwable)
                        null
                    }
                }
                // The task is built even for a replaced pass; only posting it is gated by
                // runIfCurrent.
                val task = ListenerRemovalOrAutoDelete(1, context, nearestDate)
                runIfCurrent(id) { task }
            }
        }
    )

    // awaitAll waits for all nine jobs; if one fails, the exception propagates out of the scope
    // and fillDone is not set.
    tasks.awaitAll()
    withContext(Dispatchers.Main.immediate) {
        // The final isCurrent check keeps a late-finishing older pass from marking a newer pass as
        // done.
        if (isCurrent(id)) {
            fillDone.value = true
        }
    }
}
