/*
 * Accessibility service that hands the source node of each window-state change to a shared
 * ScanState while that state's job is unfinished. startRequested installs a fresh
 * CompletableFuture, which reopens handling; a finished future makes events no-ops, and an event
 * with no source cancels it. The broadcast helper is created in onCreate and unregistered in
 * onDestroy.
 */
package com.zenbevex.superapp.private_cache_cleaner_supply.service

import android.accessibilityservice.AccessibilityService
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import broadcast.LocalBroadcast
import cache.CacheWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CompletableFuture
import scan.ScanState

class AppCacheCleanerService : AccessibilityService() {

    lateinit var worker: CacheWorker

    lateinit var localBroadcastManager: LocalBroadcast

    override fun onCreate() {
        super.onCreate()
        localBroadcastManager = LocalBroadcast(this, this)

        val cacheWorker = CacheWorker()
        worker = cacheWorker
    }

    /** The app asked for a cache clean (LocalBroadcast): a new job starts. */
    fun startRequested() {
        Log.d("SuperApp", "START REQUESTED BY UI")
        shared.job = CompletableFuture()
    }

    override fun onDestroy() {
        localBroadcastManager.unregister()
        super.onDestroy()
    }

    override fun onInterrupt() {
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
            return
        if (shared.job.isDone)
            return
        if (event.source == null) {
            // No window to scan: the pending scan can be canceled
            shared.job.cancel(false)
            return
        }
        val source = event.source!!
        // The scan runs on an IO coroutine, so this callback returns before the node is searched;
        // several launches can overlap if window changes arrive quickly.
        CoroutineScope(Dispatchers.IO).launch {
            shared.pullOutClearCacheButton(source)
        }
    }

    companion object {
        val shared = ScanState(null)
    }
}
