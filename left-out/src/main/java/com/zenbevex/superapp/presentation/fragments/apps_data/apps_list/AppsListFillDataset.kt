/*
 * Gives each app its icon on the calling thread, then queues one iconLoadTask per app and a final
 * AppsListTask on the view model's executor. All of these tasks share one CountDownLatch, sized to
 * the app count. The executor is shut down at the end, so a second call on the same view model
 * submits nothing.
 */
package com.zenbevex.superapp.presentation.fragments.apps_data.apps_list

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.DatasetCallback
import java.util.concurrent.CountDownLatch

suspend fun AppsListViewModel.fillAppsListDataset(context: Context, safeContinuation: DatasetCallback) {
    withContext(Dispatchers.Main) {
        isLoading.value = false
    }
    // The !! throws before anything is queued if apps.value is null.
    val counter = CountDownLatch(apps.value!!.size)
    apps.value?.forEach { app ->
        val packageManager = context.packageManager
        val drawable: Drawable? = try {
            val applicationIcon =
                packageManager.getApplicationInfo(app.packageName, 0)
            packageManager.getApplicationIcon(applicationIcon)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // An app whose package is missing keeps a null icon.
            null
        }
        app.icon = drawable
        if (!executor.isShutdown) executor.submit(iconLoadTask(context, app, counter))
    }
    if (!executor.isShutdown) executor.submit(AppsListTask(counter, this, context, safeContinuation))
    // After shutdown, isShutdown is true, so later calls skip every submit.
    executor.shutdown()
}
