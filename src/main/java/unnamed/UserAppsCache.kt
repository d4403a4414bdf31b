/*
 * Keeps a process-wide cache of installed apps as (label, package name) pairs in two lists: every
 * app, and user apps, meaning those without a system flag. Callers go through restoreFromStorage.
 * It fills either missing list from JSON in SharedPreferences and, if one is still missing, starts
 * a background scanSystemApps job on the IO scope. Add and remove calls edit loaded lists
 * directly. While the lists are missing or a scan is running, they also record the change in
 * pendingChanges, which a restore or scan replays over its own result. Changes refresh the ad
 * SDK's package set and schedule a debounced save back to preferences, and each stage reports
 * timing and outcome to Analytics and Crashlytics.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.baliu.sdk.BaLiuSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Singleton whose lists, pendingChanges, restoring and restoreJob are only written while stateLock
 * is held. The lists are swapped for new lists rather than edited after they are published.
 */
object UserAppsCache {
    private const val TAG = "UserAppsCacheUtil"

    /**
     * Read-only Set view of the package names in a pair list, built without copying the list.
     * contains scans linearly and ignores case, so a list holding ("Notes", "com.Example.notes")
     * reports true for "com.example.notes", while the iterator yields names exactly as stored.
     */
    private class PackageNameSet(
        private val appInfos: List<Pair<String, String>>
    ) : AbstractSet<String>() {
        override val size: Int get() = appInfos.size

        override fun contains(element: String): Boolean {
            return appInfos.any { it.second.equals(element, ignoreCase = true) }
        }

        override fun iterator(): Iterator<String> {
            return appInfos.asSequence().map { it.second }.iterator()
        }
    }

    /**
     * Volatile so the unlocked fast-path checks in restoreFromStorage and the getters see lists
     * published under stateLock on other threads.
     */
    @Volatile
    private var userApps: List<Pair<String, String>>? = null
    @Volatile
    private var allApps: List<Pair<String, String>>? = null
    /**
     * Guarded by adsLock. It is rebuilt from userApps on every updateAdsPackages call and is null
     * while userApps is null.
     */
    private var adsPackages: PackageNameSet? = null
    private val adsLock = Any()
    private val stateLock = Any()
    private val scanLock = Any()
    // Package name -> app name (null for removal), applied once the lists are available
    private val pendingChanges = LinkedHashMap<String, String?>()
    private val gson = com.google.gson.Gson()
    /**
     * True from the moment a scan is scheduled until it finishes. While set, add and remove also
     * queue into pendingChanges, and restoreFromStorage keeps the queue, so a scan that started
     * earlier still applies those changes to its fresh result.
     */
    private var restoring = false
    /**
     * Handle to the scan launched by restoreFromStorage. It lets the await functions join the
     * scan, and it stops a second job from starting while this one is active.
     */
    private var restoreJob: Job? = null
    /**
     * Background scope for scans and saves. Nothing in this object cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Debounce flag: while true, further scheduleSave calls return at once and rely on the already
     * launched save.
     */
    @Volatile
    private var savePending = false
    /**
     * Serializes the preference writes made by save jobs.
     */
    private val storageLock = Any()

    /**
     * Marks a stage as started in Crashlytics custom keys. The keys stay until logTiming
     * overwrites them with the outcome. Any failure from Crashlytics is swallowed so logging
     * cannot break the cache.
     */
    private fun logStart(stage: String, consumer: String?, callerMainThread: Boolean) {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("apps_cache_stage", stage)
            crashlytics.setCustomKey("apps_cache_outcome", "started")
            crashlytics.setCustomKey("apps_cache_caller_main", callerMainThread)
            crashlytics.setCustomKey("apps_cache_consumer", consumer ?: "unknown")
            crashlytics.log("apps_cache stage=$stage started")
        } catch (_: Throwable) {
        }
    }

    /**
     * Reports a stage's duration and outcome. Callers pass a SystemClock.elapsedRealtime start, so
     * a start of 10000 read again at 10250 gives elapsed_ms 250. The consumer field is added only
     * when non-null. Analytics and Crashlytics each sit in their own try, so a failure in one
     * still lets the other record.
     */
    private fun logTiming(
        stage: String,
        startUptimeMs: Long,
        outcome: String,
        consumer: String?,
        callerMainThread: Boolean,
        joinedActiveScan: Boolean
    ) {
        val elapsedMs = SystemClock.elapsedRealtime() - startUptimeMs
        val fields = mutableMapOf<String, Any>(
            "stage" to stage,
            "elapsed_ms" to elapsedMs,
            "outcome" to outcome,
            "caller_main_thread" to callerMainThread,
            "joined_active_scan" to joinedActiveScan,
            "telemetry_epoch" to "apps_cache_timing_v1"
        )
        if (consumer != null) {
            fields["consumer"] = consumer
        }

        try {
            Analytics.getInstance().logEvent("apps_cache_timing", fields)
        } catch (_: Throwable) {
        }

        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("apps_cache_stage", stage)
            crashlytics.setCustomKey("apps_cache_outcome", outcome)
            crashlytics.setCustomKey("apps_cache_caller_main", callerMainThread)
            crashlytics.setCustomKey("apps_cache_consumer", consumer ?: "unknown")
            crashlytics.log("apps_cache stage=$stage outcome=$outcome elapsed_ms=${fields["elapsed_ms"]}")
        } catch (_: Throwable) {
        }
    }

    /**
     * Shorthand for scan outcomes, which have no consumer and never join another scan.
     */
    private fun logScanOutcome(stage: String, startUptimeMs: Long, outcome: String, callerMainThread: Boolean) {
        logTiming(stage,
            startUptimeMs,
            outcome,
            null,
            callerMainThread,
            false)
    }

    /**
     * Rebuilds the ads package set from the current userApps and passes it to the SDK only once
     * the SDK is initialized. Every caller holds stateLock, so locks are always taken as stateLock
     * and then adsLock.
     */
    private fun updateAdsPackages() {
        synchronized(adsLock) {
            adsPackages = userApps?.let { PackageNameSet(it) }
            val sdk = BaLiuSdk
            if (sdk.isInitialized) {
                sdk.ads.setUserAppPackages(adsPackages)
            }
        }
    }

    /**
     * Debounced save. Every caller holds stateLock, and the job clears the flag under that same
     * lock. A change at 0 ms launches the job, a change at 300 ms returns early, and at 1000 ms
     * the job snapshots both changes and writes them once.
     */
    private fun scheduleSave(context: Context) {
        if (savePending) return
        savePending = true

        scope.launch {
            try {
                // One-second debounce window before snapshotting.
                delay(1000)

                synchronized(storageLock) {
                    val snapshotAll: List<Pair<String, String>>?
                    val snapshotUser: List<Pair<String, String>>?

                    synchronized(stateLock) {
                        savePending = false
                        snapshotAll = allApps
                        snapshotUser = userApps
                    }

                    // Nothing is written unless both lists exist, so stored data never holds just
                    // one of them.
                    if (snapshotAll == null || snapshotUser == null) return@launch

                    // Both lists are stored as Gson JSON of the pairs, which restoreFromStorage
                    // reads back with a matching TypeToken.
                    val sharedPref = context.getSharedPreferences(
                        "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                    )
                    sharedPref.edit()
                        .putString(
                            AppPreferenceKey.SAVED_ALL_APPS_INFO_KEY.key,
                            gson.toJson(snapshotAll)
                        )
                        .apply()
                    sharedPref.edit()
                        .putString(
                            AppPreferenceKey.SAVED_USER_APPS_INFO_KEY.key,
                            gson.toJson(snapshotUser)
                        )
                        .apply()
                    Log.d(TAG, "Local Storage Finished for ${snapshotAll.size} apps")
                }
            } catch (e: Exception) {
                // Reset so a later change can schedule another save after a failed write.
                savePending = false
                Log.e(TAG, "Error saving to storage", e)
                Analytics.getInstance().logEvent(
                    "apps_info_error",
                    Collections.singletonMap(
                        "reason",
                        "storage_error: " + e.message
                    )
                )
            }
        }
    }

    /**
     * Makes sure the lists are loaded. The unlocked fast path returns when both exist. Otherwise,
     * under stateLock, each list is read from preferences on its own, pending changes are
     * replayed, and the ads set is refreshed. If either list is still null afterwards, a
     * background scan job is started, unless one is already active.
     */
    fun restoreFromStorage(context: Context) {
        if (userApps != null && allApps != null) {
            Log.d(TAG, "User Apps Init from RAM")
            return
        }
        val restoreStartUptimeMs = SystemClock.elapsedRealtime()
        val callerMainThread = Looper.myLooper() == Looper.getMainLooper()
        // Kept when another thread filled both lists between the fast path and taking the lock.
        var restoreOutcome = "already_ready"
        logStart("restore_local",
            null,
            callerMainThread)

        synchronized(stateLock) {
            // Repeats the fast-path check under the lock, so only one thread reads preferences.
            if (allApps == null || userApps == null) {
                try {
                    val sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    if (sharedPreferences.contains(AppPreferenceKey.SAVED_USER_APPS_INFO_KEY.key)) {
                        // A TypeToken is needed because the generic list type is erased at
                        // runtime.
                        val type = object : TypeToken<List<Pair<String, String>>>() {}.type
                        // The stored user list is cleaned on load: blank package names and this
                        // app's own package are dropped, and distinctBy keeps the first entry per
                        // package, so [("A", "p"), ("B", "p")] becomes [("A", "p")].
                        userApps = gson.fromJson<List<Pair<String, String>>>(sharedPreferences.getString(
                            AppPreferenceKey.SAVED_USER_APPS_INFO_KEY.key,
                            ""
                        ) ?: "", type)?.filter { pair ->
                            pair.second.isNotBlank() && pair.second != context.packageName
                        }?.distinctBy { it.second }
                        Log.d(TAG, "User Apps Init from Local Storage")
                    }

                    val sharedPreferences2 = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    if (sharedPreferences2.contains(AppPreferenceKey.SAVED_ALL_APPS_INFO_KEY.key)) {
                        val type2 = object : TypeToken<List<Pair<String, String>>>() {}.type
                        // The all-apps list is only deduplicated by package. It keeps this app's
                        // own entry if one was stored.
                        allApps = gson.fromJson<List<Pair<String, String>>>(sharedPreferences2.getString(
                            AppPreferenceKey.SAVED_ALL_APPS_INFO_KEY.key,
                            ""
                        ) ?: "", type2)?.distinctBy { it.second }
                        Log.d(TAG, "AllApps Init from Local Storage")
                    }

                    // Replays queued changes once both lists exist. Each package is first removed
                    // from both lists and, when its name is non-null, appended to both. For
                    // example, {"p" -> "New", "q" -> null} replaces p's entries with ("New", "p")
                    // at the end and deletes q's. Replayed additions go into the user list
                    // whatever their system flags.
                    if (allApps != null && userApps != null && pendingChanges.isNotEmpty()) {
                        val newAll = allApps?.toMutableList() ?: mutableListOf()
                        val newUser = userApps?.toMutableList() ?: mutableListOf()

                        pendingChanges.forEach { (pkg, name) ->
                            newAll.removeAll { it.second == pkg }
                            newUser.removeAll { it.second == pkg }
                            if (name != null) {
                                val app = Pair(name, pkg)
                                newAll.add(app)
                                newUser.add(app)
                            }
                        }

                        // A running scan still needs the pending changes
                        if (!restoring) {
                            pendingChanges.clear()
                        }

                        allApps = newAll
                        userApps = newUser
                        // The merged lists differ from what is stored, so they are saved again.
                        scheduleSave(context)
                    }

                    // Called even when nothing was restored, so adsPackages becomes null when
                    // userApps is missing.
                    updateAdsPackages()

                    restoreOutcome = if (allApps == null || userApps == null) {
                        "empty"
                    } else {
                        "ready"
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error restoring all apps from local store", e)
                    Analytics.getInstance().logEvent(
                        "apps_info_error",
                        Collections.singletonMap(
                            "reason",
                            "Error restoring all apps from local store: " + e.message
                        )
                    )
                    // The lists may be partly set when the error occurs. The check below then
                    // decides whether a scan starts.
                    restoreOutcome = "error"
                }
            }
        }
        logTiming("restore_local",
            restoreStartUptimeMs,
            restoreOutcome,
            null,
            callerMainThread,
            false)

        // Unlocked recheck after logging. Only a missing list leads on to a scan.
        if (userApps != null && allApps != null) return

        synchronized(stateLock) {
            // At most one scan job at a time. A finished or cancelled job is replaced.
            if (restoreJob?.isActive == true) return
            // Set before launching, so adds and removes that arrive before the job takes scanLock
            // are still queued for its result.
            restoring = true
            restoreJob = scope.launch {
                scanSystemApps(context)
            }
        }
    }

    /**
     * Records an installed or updated app. Blank names and this app's own package are ignored,
     * matching the restore filter. When a scan is running over lists already loaded from storage,
     * the change is both applied now and queued, so the scan's fresh lists keep it. An existing
     * ("Old", "p") becomes ("New", "p") appended at the end of both lists.
     */
    fun addAppInfo(context: Context, appName: String, packageName: String) {
        if (packageName.isBlank() || packageName == context.packageName) return
        restoreFromStorage(context)
        try {
            Log.d(TAG, "Add New App Info into the RAM")
            val appInfo = Pair(appName, packageName)

            synchronized(stateLock) {
                if (restoring || allApps == null || userApps == null) {
                    // Queued when the lists are missing or a scan is running, so a later restore
                    // or scan applies it.
                    pendingChanges[packageName] = appName
                }

                if (allApps != null && userApps != null) {
                    // Replacing the lists instead of editing them keeps earlier snapshots handed
                    // out by the getters unchanged.
                    allApps = allApps?.filter { it.second != packageName }?.plus(appInfo)
                    userApps = userApps?.filter { it.second != packageName }?.plus(appInfo)
                    updateAdsPackages()
                    scheduleSave(context)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error addSavedAppInfo " + e.message)
            Analytics.getInstance().logEvent(
                "apps_info_error",
                Collections.singletonMap(
                    "reason",
                    "addSavedAppInfo " + e.message
                )
            )
        }
    }

    /**
     * Removes a package from both lists, or queues a null entry that marks it for removal on
     * replay. Unlike addAppInfo, it does not filter blank or own package names.
     */
    fun removeAppInfo(context: Context, packageName: String) {
        restoreFromStorage(context)
        try {
            Log.d(TAG, "Remove App from the RAM")

            synchronized(stateLock) {
                if (restoring || allApps == null || userApps == null) {
                    pendingChanges[packageName] = null
                }

                if (allApps != null && userApps != null) {
                    allApps = allApps?.filter { it.second != packageName }
                    userApps = userApps?.filter { it.second != packageName }
                    updateAdsPackages()
                    scheduleSave(context)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error removeSavedAppInfoByPackage " + e.message)
            Analytics.getInstance().logEvent(
                "apps_info_error",
                Collections.singletonMap(
                    "reason",
                    "removeSavedAppInfoByPackage " + e.message
                )
            )
        }
    }

    /**
     * Rebuilds both lists from PackageManager while holding scanLock, so a direct call and the
     * background job run one after another. It needs QUERY_ALL_PACKAGES. Each exit path clears
     * restoring and clears pendingChanges only when both lists exist, so queued changes survive
     * for a later attempt while the lists are still missing. Only the successful path replaces the
     * lists.
     */
    fun scanSystemApps(context: Context) {
        val scanStartUptimeMs = SystemClock.elapsedRealtime()
        val callerMainThread = Looper.myLooper() == Looper.getMainLooper()
        logStart("system_scan",
            null,
            callerMainThread)
        synchronized(scanLock) {
            synchronized(stateLock) { restoring = true }
            try {
                // The inner catch handles ordinary exceptions and falls through to the error tail
                // at the end. The outer catch sees other throwables, resets state and rethrows
                // them.
                try {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.QUERY_ALL_PACKAGES
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(TAG, "Getting Full List Of Installed Apps From System")
                        val pm: PackageManager = context.packageManager
                        val installedApps: List<ApplicationInfo> =
                            pm.getInstalledApplications(PackageManager.GET_META_DATA)

                        // Some Xiaomi devices only report the app itself until access is granted
                        if (installedApps.size == 1 &&
                            android.os.Build.MANUFACTURER.equals("Xiaomi", true) &&
                            installedApps.first().packageName == context.packageName
                        ) {
                            Analytics.getInstance().logEvent(
                                "apps_info_error",
                                Collections.singletonMap(
                                    "reason",
                                    "isXiaomi with one self app"
                                )
                            )
                            Log.w(TAG, "XIAOMI with only 1 self app - no access yet")
                            synchronized(stateLock) {
                                restoring = false
                                if (allApps != null && userApps != null) pendingChanges.clear()
                            }
                            // The cached lists are left unchanged, and restoreJob ends without
                            // publishing anything.
                            logScanOutcome("system_scan",
                                scanStartUptimeMs,
                                "inventory_unavailable",
                                callerMainThread)
                            return
                        }

                        val all = ArrayList<Pair<String, String>>(installedApps.size)
                        // Initial capacities are only sizing guesses, and the lists grow as
                        // needed.
                        val user = ArrayList<Pair<String, String>>(installedApps.size / 2)

                        for (packageInfo in installedApps) {
                            val packageName = packageInfo.packageName
                            // Entries without a package name and this app itself are never cached.
                            if (packageName.isNullOrEmpty()) continue
                            if (packageInfo.packageName == context.packageName) continue
                            try {
                                val label = pm.getApplicationLabel(packageInfo).toString()
                                val entry = label to packageInfo.packageName
                                all.add(entry)
                                // An app counts as a user app only when neither FLAG_SYSTEM nor
                                // FLAG_UPDATED_SYSTEM_APP is set, so an updated preinstalled app
                                // is added only to the all-apps list.
                                if (packageInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                                    user.add(entry)
                                }
                            } catch (e: Exception) {
                                Log.w(TAG, "Failed to process app: ${packageInfo.packageName}", e)
                                val reason = e.message ?: ""
                                Analytics.getInstance().logEvent(
                                    "apps_info_error",
                                    mapOf(
                                        "package" to packageInfo.packageName,
                                        "reason" to reason
                                    )
                                )
                            }
                        }

                        // Adds and removes that arrived during the scan are applied over the fresh
                        // lists and then dropped, since the published result now contains them.
                        synchronized(stateLock) {
                            pendingChanges.forEach { (pkg, name) ->
                                all.removeAll { it.second == pkg }
                                user.removeAll { it.second == pkg }
                                if (name != null) {
                                    val app = name to pkg
                                    all.add(app)
                                    user.add(app)
                                }
                            }
                            pendingChanges.clear()

                            allApps = all
                            userApps = user
                            updateAdsPackages()

                            scheduleSave(context)
                        }

                        // Stores the wall-clock time of the last successful scan.
                        context.getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE)
                            .edit()
                            .putLong(
                                AppPreferenceKey.APPS_SYSTEM_LIST_LAST_UPDATED.key,
                                System.currentTimeMillis())
                            .apply()

                        Log.d(
                            TAG,
                            "Successfully updated apps cache. Total apps: ${all.size}, User apps: ${user.size}"
                        )
                        // Clearing restoring after the lists are published means later changes are
                        // applied directly rather than only queued.
                        synchronized(stateLock) {
                            restoring = false
                            if (allApps != null && userApps != null) pendingChanges.clear()
                        }
                        logTiming("system_scan",
                            scanStartUptimeMs,
                            "ready",
                            null,
                            callerMainThread,
                            false)
                        return
                    } else {
                        Log.w(TAG, "QUERY_ALL_PACKAGES permission not granted")
                        Analytics.getInstance().logEvent(
                            "apps_info_error",
                            Collections.singletonMap(
                                "reason",
                                "No QUERY_ALL_PACKAGES Access"
                            )
                        )
                        synchronized(stateLock) {
                            restoring = false
                            if (allApps != null && userApps != null) pendingChanges.clear()
                        }
                        logScanOutcome("system_scan",
                            scanStartUptimeMs,
                            "permission_denied",
                            callerMainThread)
                        return
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error getting system info", e)
                    Analytics.getInstance().logEvent(
                        "apps_info_error",
                        Collections.singletonMap(
                            "reason",
                            "Error getting system info: " + e.message
                        )
                    )
                }
            } catch (e: Throwable) {
                synchronized(stateLock) {
                    restoring = false
                    if (allApps != null && userApps != null) pendingChanges.clear()
                }
                logScanOutcome("system_scan",
                    scanStartUptimeMs,
                    "error",
                    callerMainThread)
                throw e
            }
            // Reached only after the inner catch handled an exception, so the lists keep their
            // previous values and the outcome is error.
            synchronized(stateLock) {
                restoring = false
                if (allApps != null && userApps != null) pendingChanges.clear()
            }
            logScanOutcome("system_scan",
                scanStartUptimeMs,
                "error",
                callerMainThread)
        }
    }

    /**
     * Loads the all-apps list on the IO dispatcher, first waiting for the scan job if
     * restoreFromStorage left one running. If the lists are still missing after the join,
     * getAllApps calls restoreFromStorage again, which can start a new scan, and it returns an
     * empty list. A cancelled caller is logged as cancelled and the cancellation is rethrown. Any
     * other exception leaves the outcome as error.
     */
    suspend fun awaitAllApps(context: Context, consumer: String): List<Pair<String, String>>? {
        val startUptimeMs = SystemClock.elapsedRealtime()
        val callerMainThread = Looper.myLooper() == Looper.getMainLooper()
        logStart("await_all_apps", consumer, callerMainThread)
        var outcome = "error"
        var joinedActiveScan = false
        return try {
            withContext(Dispatchers.IO) {
                restoreFromStorage(context)
                val activeScan = restoreJob
                // Only the job started by restoreFromStorage is joined. A direct scanSystemApps
                // call elsewhere is not waited for here.
                if (activeScan != null && activeScan.isActive) {
                    joinedActiveScan = true
                    activeScan.join()
                }
                getAllApps(context).also { outcome = "ready" }
            }
        } catch (e: CancellationException) {
            outcome = "cancelled"
            throw e
        } finally {
            // Runs on every exit, so each await logs exactly one timing event.
            logTiming("await_all_apps", startUptimeMs, outcome, consumer, callerMainThread, joinedActiveScan)
        }
    }

    /**
     * Same flow as awaitAllApps, but returns the user-app list.
     */
    suspend fun awaitUserApps(context: Context, consumer: String): List<Pair<String, String>>? {
        val startUptimeMs = SystemClock.elapsedRealtime()
        val callerMainThread = Looper.myLooper() == Looper.getMainLooper()
        logStart("await_user_apps", consumer, callerMainThread)
        var outcome = "error"
        var joinedActiveScan = false
        return try {
            withContext(Dispatchers.IO) {
                restoreFromStorage(context)
                val activeScan = restoreJob
                if (activeScan != null && activeScan.isActive) {
                    joinedActiveScan = true
                    activeScan.join()
                }
                getUserApps(context).also { outcome = "ready" }
            }
        } catch (e: CancellationException) {
            outcome = "cancelled"
            throw e
        } finally {
            logTiming("await_user_apps", startUptimeMs, outcome, consumer, callerMainThread, joinedActiveScan)
        }
    }

    /**
     * Returns a new copy of the all-apps list, or an empty list, logged as an error, when it could
     * not be restored. The local copy reads the volatile field once, so the null check and the
     * copy use the same list.
     */
    fun getAllApps(context: Context): List<Pair<String, String>> {
        restoreFromStorage(context)
        val allApps = allApps
        if (allApps == null) {
            Analytics.getInstance().logEvent(
                "apps_info_error",
                Collections.singletonMap("reason", "empty allAppsInfo after cache try")
            )
            return emptyList()
        }
        return allApps.toList()
    }

    /**
     * Same as getAllApps for the user-app list.
     */
    fun getUserApps(context: Context): List<Pair<String, String>> {
        restoreFromStorage(context)
        val userApps = userApps
        if (userApps == null) {
            Analytics.getInstance().logEvent(
                "apps_info_error",
                Collections.singletonMap("reason", "empty userAppsInfo after cache try")
            )
            return emptyList()
        }
        return userApps.toList()
    }
}
