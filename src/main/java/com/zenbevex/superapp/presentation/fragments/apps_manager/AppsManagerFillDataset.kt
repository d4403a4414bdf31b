/*
 * Fills each AppInfo with its icon, APK file size, label, first install time and an uninstall
 * flag. It then queues one countDownEmpty task per app, followed by AppsManagerTask, on the view
 * model's executor. If any call throws, the rest of that app's fields keep their old values, but
 * its countDownEmpty task is still queued. The executor is shut down at the end, so a second call
 * submits nothing.
 */
package com.zenbevex.superapp.presentation.fragments.apps_manager

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import unnamed.AppsManagerViewModel
import unnamed.DatasetMutex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CountDownLatch

suspend fun AppsManagerViewModel.fillAppsManagerDataset(context: Context, safeContinuation: DatasetMutex) {
    withContext(Dispatchers.Main) {
        isLoading.value = false
    }
    // The !! throws before any work is queued if apps.value is null.
    val counter = CountDownLatch(apps.value!!.size)
    apps.value?.forEach { app ->
        try {
            val path: String =
                context.packageManager.getApplicationInfo(app.packageName, 0).publicSourceDir
            // File.length returns 0 for a missing or unreadable file, so size becomes 0 rather
            // than failing.
            val size = File(path).length()
            val packageManager = context.packageManager
            val drawable: Drawable? = try {
                val applicationIcon = packageManager.getApplicationInfo(app.packageName, 0)
                packageManager.getApplicationIcon(applicationIcon)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            app.icon = drawable
            app.size = size
            val last = context.packageManager
            app.name = last.getApplicationLabel(last.getApplicationInfo(app.packageName, 0)).toString()
            app.time = last.getPackageInfo(app.packageName, 0).firstInstallTime
            // Only non-system apps are marked uninstallable.
            app.isUninstallable = !app.isSystemApp
        } catch (e: Exception) {
            // an app that cannot be read is left as it is
        }
        if (!executor.isShutdown) executor.submit(countDownEmpty(counter))
    }
    if (!executor.isShutdown) executor.submit(
        AppsManagerTask(
            counter, context, safeContinuation, this
        )
    )
    // Once shut down, the executor runs the queued tasks but accepts no new ones.
    executor.shutdown()
}
