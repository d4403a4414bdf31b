package com.zenbevex.superapp.presentation.fragments.dangerApps

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import unnamed.ActivityViewModel
import unnamed.AppInfo
import unnamed.BaseViewModel
import unnamed.CleanExitReason
import unnamed.ScanCategory
import unnamed.ScanController
import unnamed.TrustedItem

/**
 * The dangerous-apps screen's view model. Home's informer and the quick scan only need the count
 * (written by home); the apps area adds the screen's members.
 */
class DangerousAppsViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    @JvmField val scanController = ScanController()
    /** The scanned apps that the rule marks, with their icon and size. */
    @JvmField val apps = MutableLiveData<MutableList<AppInfo>>()
    /** The categories each scanned app falls in, by package name. */
    private val risks = HashMap<String, Set<ScanCategory>>()
    @JvmField var appsToDelete: List<AppInfo>? = null
    /** The entries the running animation steps through. */
    @JvmField var displayedApps: List<AppInfo> = emptyList()
    @JvmField val results = ArrayList<AppInfo>()
    @JvmField val resultLock = Any()
    @JvmField var isListReady = false
    @JvmField var hasResult = false
    /** False while a scan fills the list, true once it is published. */
    val isLoading = MutableLiveData(true)
    @JvmField var executor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField var selectedCategory: ScanCategory? = null
    val selectedCount = MutableLiveData(0)
    val threatsCount = MutableLiveData(0)
    val stateUpdates get() = scanController.status
    @JvmField var uninstallRequestCode: Int? = null
    @JvmField var uninstallsInProgress = 0
    @JvmField var currentIndex: Int? = null
    @JvmField var deletingApp: AppInfo? = null
    @JvmField var deletingSessionId: Long? = null
    @JvmField var deletedCount = 0L
    @JvmField var freedBytes = 0L
    @JvmField var scannedCount = 0
    @JvmField var exitReason: CleanExitReason? = null
    @JvmField var scanJob: Job? = null
    @JvmField var cancelled = false
    @JvmField var scanStartTime = 0L
    @JvmField var lastRunId = -1L
    @JvmField var lastReentryRunId = -1L
    /** A clean left an uninstall without its result. */
    @JvmField var hasPendingResult = false
    @JvmField var pendingCandidate: AppInfo? = null

    /** The categories of [app] by the permissions it requests (the danger rule, see below). */
    fun detectRisks(pm: PackageManager, app: AppInfo): Set<ScanCategory> =
        categoriesOf(pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS))

    fun isRisky(app: AppInfo) = ScanCategory.DANGEROUS_APPS in risks[app.packageName].orEmpty()

    /**
     * Called from the fill's executor with every scanned app: the trusted apps are left out, each
     * category gets its apps (largest first) and the scan's data is in.
     */
    fun publishDataset(trusted: List<TrustedItem>, bySize: List<AppInfo>, byTime: List<AppInfo>) {
        val trustedPackages = trusted.map { it.path }.toSet()
        Handler(Looper.getMainLooper()).post {
            val listed = bySize.filter { it.packageName !in trustedPackages && risks[it.packageName].orEmpty().isNotEmpty() }
            synchronized(resultLock) {
                results.clear()
                results.addAll(listed)
            }
            scannedCount = bySize.size
            apps.value = listed.toMutableList()
            recalculate()
            isListReady = true
            hasResult = true
            isLoading.value = true
            scanController.cleaner.progress.listReady.value = true
            scanController.resume()
        }
    }

    fun putRisks(app: AppInfo, categories: Set<ScanCategory>) = synchronized(risks) { risks[app.packageName] = categories }

    /** Puts the listed apps back into their categories (after a scan or a deletion). */
    fun recalculate() {
        val list = apps.value.orEmpty()
        for (category in ScanCategory.values()) category.apps = list.filter { category in risks[it.packageName].orEmpty() }
        updateCounters()
    }

    fun updateCounters() {
        threatsCount.value = ScanCategory.DANGEROUS_APPS.apps.size
        refresh()
    }

    fun refresh() {
        selectedCount.value = (selectedCategory?.apps ?: apps.value.orEmpty()).count { it.selected }
    }

    /**
     * Opens the system uninstall dialog for [app]; its result comes back to the fragment's
     * onActivityResult. False when the app can't be uninstalled.
     */
    fun requestUninstall(fragment: Fragment, app: AppInfo, context: Context): Boolean {
        if (!app.isUninstallable) return false
        val code = UNINSTALL_REQUEST_CODE + (scanController.sessionId % 1000).toInt()
        uninstallRequestCode = code
        uninstallsInProgress = 1
        val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + app.packageName))
            .putExtra(Intent.EXTRA_RETURN_RESULT, true)
        try {
            fragment.startActivityForResult(intent, code)
        } catch (e: RuntimeException) {
            uninstallsInProgress = 0
            uninstallRequestCode = null
            throw e
        }
        return true
    }

    companion object {
        private const val UNINSTALL_REQUEST_CODE = 4000

        /**
         * The danger rule: an installed app that is not a system app (and not this app) is
         * dangerous when it asks for one of the permissions of the screen's categories: camera,
         * location, contacts, messages or microphone.
         */
        private val DANGEROUS_PERMISSIONS = setOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECORD_AUDIO,
        )

        /** The permissions of the categories; OTHER holds the other dangerous ones. */
        private val CATEGORY_PERMISSIONS = mapOf(
            ScanCategory.CAMERA to setOf(Manifest.permission.CAMERA),
            ScanCategory.LOCATION to setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            ScanCategory.CONTACTS to setOf(Manifest.permission.READ_CONTACTS),
            ScanCategory.MESSAGES to setOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS),
            ScanCategory.MICROPHONE to setOf(Manifest.permission.RECORD_AUDIO),
            ScanCategory.OTHER to setOf(
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.BODY_SENSORS, Manifest.permission.WRITE_CONTACTS,
            ),
        )

        /** The categories of an installed app: DANGEROUS_APPS when the rule marks it. */
        fun categoriesOf(info: PackageInfo): Set<ScanCategory> {
            val requested = info.requestedPermissions.orEmpty().toSet()
            val found = CATEGORY_PERMISSIONS.filterValues { perms -> perms.any { it in requested } }.keys.toMutableSet()
            if (requested.any { it in DANGEROUS_PERMISSIONS }) found += ScanCategory.DANGEROUS_APPS
            return found
        }

        /** Three entries for a category's find animation when the category is empty. */
        @JvmStatic
        fun getPlaceholderApps(context: Context): List<AppInfo> =
            listOf(R.string.checking_for_updates, R.string.scanning_for_threats, R.string.creating_a_list_of_threats)
                .map { AppInfo(context.getString(it), "") }

        /** How many installed apps the danger rule marks. */
        @JvmStatic
        fun countDangerousApps(context: Context): Int =
            context.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS).count { info ->
                val app = info.applicationInfo
                app != null && app.flags and ApplicationInfo.FLAG_SYSTEM == 0 && info.packageName != context.packageName &&
                    info.requestedPermissions.orEmpty().any { it in DANGEROUS_PERMISSIONS }
            }
    }
}
