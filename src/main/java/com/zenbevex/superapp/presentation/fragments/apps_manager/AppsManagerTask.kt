package com.zenbevex.superapp.presentation.fragments.apps_manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import unnamed.AppPreferenceKey
import unnamed.AppsManagerViewModel
import unnamed.DatasetMutex

/** Counts one app of the fill down. */
fun countDownEmpty(counter: CountDownLatch) = Runnable { counter.countDown() }

/**
 * Runs after every app of the fill: leaves out the trusted apps (TRUSTED_LIST) and publishes the
 * rest on the main thread.
 */
class AppsManagerTask(
    private val counter: CountDownLatch,
    private val context: Context,
    private val json: DatasetMutex,
    private val viewModel: AppsManagerViewModel,
) : Runnable {
    override fun run() {
        counter.await()
        val stored = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getString(AppPreferenceKey.TRUSTED_LIST.key, "") ?: ""
        val trusted = if (stored.isEmpty()) emptySet() else json.parse(stored, AppsManagerTrustedType()).map { it.path }.toSet()
        val apps = viewModel.apps.value.orEmpty().filter { it.packageName !in trusted }
        Handler(Looper.getMainLooper()).post {
            synchronized(viewModel.lock) {
                viewModel.allApps.clear()
                viewModel.allApps.addAll(apps)
            }
            viewModel.submitApps(apps)
            viewModel.isLoading.value = true
        }
    }
}
