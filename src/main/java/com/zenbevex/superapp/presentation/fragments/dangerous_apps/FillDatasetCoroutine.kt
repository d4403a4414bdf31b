/*
 * Builds a suspend block that fills each app in the view model's apps list with its size, icon,
 * system flag, risks and tags, and then publishes a dataset. A CountDownLatch sized to the app
 * count links the two stages. One countdown task per app goes on the view model's executor, and a
 * final executor task waits on the latch before it reads the trusted list and publishes. The
 * executor is shut down at the end, so a second run finds it shut down and submits nothing.
 */
package com.zenbevex.superapp.presentation.fragments.dangerous_apps

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DatasetMutex
import unnamed.ScanCategory
import unnamed.TrustedItem
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel
import java.io.File
import java.util.concurrent.CountDownLatch

internal fun fillDatasetCoroutine(
    context: Context,
    viewModel: DangerousAppsViewModel,
    gson: DatasetMutex,
): suspend CoroutineScope.() -> Unit = {
    for (scanner in ScanCategory.all(context)) {
        // Clears the reviewed mark on every scan category before the apps are measured again.
        scanner.isReviewed = false
    }
    withContext(Dispatchers.Main) {
        // Clears the loading flag on the main dispatcher; the per-app work below continues on the
        // caller's context.
        viewModel.isLoading.value = false
    }
    val size = viewModel.apps.value!!.size
    val latch = CountDownLatch(size)
    val list = viewModel.apps.value
    val executor = viewModel.executor
    if (list != null) {
        // Each app uses up one latch count, so with three apps the publisher waits for three
        // countdown tasks; with no apps the latch starts at zero and publishing does not wait.
        for (app in list) {
            // A failure for one app, such as a package that is no longer installed, is swallowed
            // so the other apps are still processed and its countdown still runs.
            try {
                val info = context.packageManager.getApplicationInfo(app.packageName, 0)
                val publicSourceDir = info.publicSourceDir
                // Takes the size of the installed base APK as the app size; File.length gives 0
                // when the path does not exist.
                val length = File(publicSourceDir).length()
                val packageManager = context.packageManager
                val packageName = app.packageName
                val applicationIcon: Drawable? = try {
                    val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                    packageManager.getApplicationIcon(applicationInfo)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                app.icon = applicationIcon
                app.size = length
                // True when the FLAG_SYSTEM bit is set, meaning the app is installed in the system
                // image.
                app.isSystemApp = info.flags and ApplicationInfo.FLAG_SYSTEM != 0
                val risks = viewModel.detectRisks(context.packageManager, app)
                viewModel.putRisks(app, risks)
                // Tags hold every detected risk except DANGEROUS_APPS; for example, risks
                // {DANGEROUS_APPS, X} give tags [X].
                app.tags = (risks - ScanCategory.DANGEROUS_APPS).toList()
                // Every app starts out selected; the trusted ones are left out when the dataset is published.
                app.selected = true
            } catch (e: Exception) {
            }
            // The countdown runs on the executor after the app's work, whether or not that work
            // threw.
            if (!executor.isShutdown) {
                executor.submit(Runnable { latch.countDown() })
            }
        }
    }
    if (!executor.isShutdown) {
        executor.submit(Runnable {
            // Publishes the dataset once every app has been measured
            latch.await()
            // A missing or empty TRUSTED_LIST gives no trusted items, without any parse attempt.
            val json = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getString("TRUSTED_LIST", "") ?: ""
            val trusted: List<TrustedItem>? = if (json.isEmpty()) null else gson.parse(json, FillDatasetCoroutineType())
            val apps = viewModel.apps.value.orEmpty()
            // Publishes the trusted items together with two orderings of the same apps: largest
            // size first and highest time first.
            viewModel.publishDataset(
                trusted.orEmpty(),
                apps.sortedByDescending { it.size },
                apps.sortedByDescending { it.time },
            )
        })
    }
    executor.shutdown()
}
