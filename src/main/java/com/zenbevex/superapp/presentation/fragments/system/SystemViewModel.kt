package com.zenbevex.superapp.presentation.fragments.system

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.ActivityViewModel
import unnamed.BaseViewModel
import unnamed.CleanExitReason
import unnamed.CleanState
import unnamed.FolderScan
import unnamed.ScanPath
import unnamed.SelectableItem
import unnamed.SystemFileKind

/**
 * System cleaning: [scan] groups the system leftovers found under the system files path, [clean]
 * removes the selected groups. [cleanState] runs both through the 25 s progress and the result.
 */
class SystemViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {

    val cleanState = CleanState(viewModelScope)

    /** The reason the user left a run with; the stop dialog is shown again for it until answered. */
    var exitReason: CleanExitReason? = null

    /** The last scan failed. */
    var isSmartMode = false

    /** A result that shows the list again, as after a scan. */
    var hasPendingResult = false

    /** 0 after a scan; after a clean the freed result is shown even when the list is empty. */
    var retryDelay = 0L
    var cleanRequested = false

    val groups = MutableLiveData<MutableList<SelectableItem>>(ArrayList())
    val selectedCount = MutableLiveData(0)
    var cleanedCount = 0L
    var cleanedBytes = 0L

    fun hasFiles(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else App.getAppContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** The selection count follows the groups. */
    fun updateTotals() {
        selectedCount.value = groups.value.orEmpty().count { it.selected }
    }

    fun scan() {
        val generation = cleanState.generation
        retryDelay = 0L
        isSmartMode = false
        viewModelScope.launch {
            try {
                if (hasFiles()) {
                    val found = FolderScan(File(ScanPath.SYSTEM_FILES_PATH.path)).scan()
                    val list = found.map { (kind, paths) -> SelectableItem(SystemFileKind.valueOf(kind), paths.toMutableList(), scanSize(paths)) }
                    if (cleanState.generation == generation) {
                        groups.value = ArrayList(list)
                        updateTotals()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                isSmartMode = true
            } finally {
                if (cleanState.generation == generation) cleanState.finish()
            }
        }
    }

    fun clean(context: Context) {
        val selected = ArrayList(groups.value.orEmpty().filter { it.selected })
        cleanedCount = 0L
        cleanedBytes = 0L
        retryDelay = 500L
        viewModelScope.launch { cleanSelected(selected, cleanState.generation, context) }
    }

    companion object
}
