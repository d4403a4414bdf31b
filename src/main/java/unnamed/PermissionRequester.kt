/*
 * Drives the app's runtime permission flows on Android. Each request method sends the user to a
 * system dialog, a settings screen or the document picker, and several of them first store a check
 * in resultCallback that takes the activity and returns whether the access now holds. All state
 * lives in this one singleton object. So documentRequestPending, resultCallback and the
 * notification fields are shared by every request, and a new request overwrites what an earlier
 * one stored. The has… methods and arePermissionsGranted read the current status without
 * prompting, and requestAppPermissions combines both: it asks for the first missing permission and
 * wraps the stored check so the caller's onResult runs after it. Notification requests are paired
 * with finishPermissionRequest, which resolves the tracked attempt and resets the notification
 * fields.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import java.util.UUID

object PermissionManager {
    private const val PERMISSIONS_PREFS_NAME = "permission_prefs"
    private const val KEY_ANDROID_DATA_VIA_MANAGE_STORAGE = "android_data_via_manage_storage"

    /**
     * Id of the notification attempt being tracked; it is set inside the lock in
     * requestNotificationPermission, passed to TimeoutHandler.resolve and nulled by
     * finishPermissionRequest.
     */
    var pendingRequestId: String? = null
    /**
     * Check to run once the user is back; each request path that assigns it replaces whatever an
     * earlier request left, and requestAppPermissions wraps it.
     */
    var resultCallback: ((Activity) -> Boolean)? = null
    @JvmField
    var documentRequestPending = false
    /**
     * Blocks requestNotificationPermission from starting a second attempt until
     * finishPermissionRequest clears it, which also happens on the error path.
     */
    var notificationRequestPending = false
    /**
     * Set only when a notification request went through the settings screen instead of the system
     * dialog; cleared by finishPermissionRequest.
     */
    var notificationSettingsOpened = false
    /**
     * Must be assigned before requestNotificationPermission reaches a launch on API 33+, or
     * reading it throws UninitializedPropertyAccessException, which the catch there turns into an
     * "error" finish before rethrowing.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Opens the usage access settings screen; the stored check reads the app op through
     * hasUsageStatsAccess.
     */
    fun requestUsageAccess(activity: MainActivity) {
        resultCallback = { act ->
            // After returning from settings, check current permission status
            val hasPermission = PermissionManager.hasUsageStatsAccess(act)
            Log.d("PermissionManager", "Usage access result check: $hasPermission")
            hasPermission
        }
        documentRequestPending = true

        // The first intent targets this package through a package: data URI; if no activity
        // accepts it, the same action is retried without data. A second ActivityNotFoundException
        // is not caught and reaches the caller.
        try {
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                data = "package:${activity.packageName}".toUri()
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            activity.startActivity(intent)
        }
    }

    /**
     * On API 30+ this asks for all files access in settings and later checks
     * isExternalStorageManager; below that it shows the runtime storage dialog and later checks
     * the storage grants.
     */
    fun requestAllFilesAccess(activity: MainActivity) {
        documentRequestPending = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ manage external storage request
            resultCallback = { act ->
                // After returning from settings, check current permission status
                val hasPermission = Environment.isExternalStorageManager()
                Log.d("PermissionManager", "Manage external storage result check: $hasPermission")
                hasPermission
            }
            documentRequestPending = true

            // The per-app screen is tried first, addressed by a package URI built from parts; on
            // ActivityNotFoundException the general all-files screen opens instead.
            try {
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", activity.packageName, null)
                )
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                activity.startActivity(intent)
            }
        } else {
            // Android 10 and below storage permission request
            resultCallback = { act ->
                // For Android 10 and below, check if permissions are granted after user returns from dialog
                val readGranted = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                val writeGranted = ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                val hasPermission = readGranted && writeGranted
                Log.d("PermissionManager", "Storage permissions result check: $hasPermission")
                hasPermission
            }
            // Request code 1 comes back with the dialog result to the activity, while the stored
            // callback needs both READ and WRITE to be granted.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    /**
     * Only API levels 30 to 32 start a prompt here; on other levels the method just raises
     * documentRequestPending and returns without setting resultCallback.
     */
    fun requestAndroidDataAccess(activity: MainActivity) {
        documentRequestPending = true
        
        // Android/data access is requested through the document picker on API 30 to 32
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            resultCallback = { act ->
                // Check if we can access Android/data directory
                val androidDataGranted = PermissionManager.hasAndroidDataAccess(act)
                Log.d("PermissionManager", "Android/data access result check: $androidDataGranted")
                androidDataGranted
            }
            documentRequestPending = true

            // folder and deviceInfo feed only the log messages.
            val folder = "data"
            val deviceInfo = "Android ${Build.VERSION.SDK_INT} (device: ${Build.MANUFACTURER} ${Build.MODEL})"
            Log.d("PermissionManager", "Document permission request for folder: $folder on $deviceInfo")

            try {
                // Check if document picker is available
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                // When nothing resolves the tree action, fallbackDocumentAccess takes over and the
                // rest of the picker setup is skipped.
                if (intent.resolveActivity(activity.packageManager) == null) {
                    Log.w("PermissionManager", "Document picker not available on this device (Android ${Build.VERSION.SDK_INT}, ${Build.MANUFACTURER} ${Build.MODEL})")
                    fallbackDocumentAccess(activity, "Document picker not available")
                    return
                }

                // The primary volume's picker intent carries its own initial URI extra, which is
                // rewritten below.
                val storageManager = activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val volume = storageManager.primaryStorageVolume
                val docPickerIntent = volume.createOpenDocumentTreeIntent()

                // Modify the URI to point to Android/data directory only
                var uri = docPickerIntent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")!!
                // The rewrite swaps the /root/ segment for /document/ and appends the encoded
                // folder, so an initial URI of the form X/root/Y becomes
                // X/document/Y%3AAndroid%2Fdata. If the extra is absent, the !! above throws
                // NullPointerException, and the generic catch routes that into
                // fallbackDocumentAccess.
                var scheme = uri.toString()
                scheme = scheme.replace("/root/", "/document/")
                scheme += "%3A" + "Android%2Fdata"
                uri = scheme.toUri()
                docPickerIntent.putExtra("android.provider.extra.INITIAL_URI", uri)

                Log.d("PermissionManager", "Starting document permission request for folder: $folder")
                // Request code 123 is also used by tryAlternativeDocumentAccess, so both pickers
                // report under the same code.
                activity.startActivityForResult(docPickerIntent, 123)
            } catch (e: ActivityNotFoundException) {
                Log.w("PermissionManager", "ActivityNotFoundException when requesting document permission", e)
                fallbackDocumentAccess(activity, "Activity not found: ${e.message}")
            } catch (e: Exception) {
                Log.e("PermissionManager", "Unexpected error when requesting document permission", e)
                fallbackDocumentAccess(activity, "Unexpected error: ${e.message}")
            }
        }
    }

    fun requestContactsPermission(activity: MainActivity) {
        documentRequestPending = true
        // When a rationale is due, the app details screen is opened instead of the dialog, and the
        // callback checks whether READ_CONTACTS was granted there.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
            resultCallback = { act ->
                ContextCompat.checkSelfPermission(act, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            }
            documentRequestPending = true
            try {
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = "package:${activity.packageName}".toUri()
                    }
                )
            } catch (e: Exception) {
                // Settings screen could not be opened; nothing else to do
            }
        } else {
            // When no rationale is due, READ_CONTACTS and WRITE_CONTACTS are both requested under
            // code 456 and resultCallback is left unchanged, while arePermissionsGranted checks
            // READ_CONTACTS only.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                456
            )
        }
    }

    /**
     * Tracks each notification attempt under a fresh id with a timeout, then opens either the
     * system dialog or the notification settings, depending on the API level and earlier prompts.
     * finishPermissionRequest ends the attempt.
     */
    fun requestNotificationPermission(activity: MainActivity, source: String) {
        // While an attempt is open, further calls return at once without touching any state.
        if (notificationRequestPending) return

        documentRequestPending = true
        notificationRequestPending = true

        val applicationContext = activity.applicationContext
        val timeoutHandler = TimeoutHandler

        // Reading the stored id, resolving it and writing the new id all happen under the
        // TimeoutHandler monitor, so callers locking that object cannot interleave these steps.
        synchronized(timeoutHandler) {
            applicationContext.getSharedPreferences("notification_permission_attempt", Context.MODE_PRIVATE).let { prefs ->
                val existingRequestId = prefs.getString("id", null)
                // An attempt id still stored from an earlier call is resolved as "timeout" before
                // it is replaced.
                if (existingRequestId != null) {
                    timeoutHandler.resolve(applicationContext, existingRequestId, "timeout")
                }

                // The source argument is stored next to the new id; apply writes asynchronously,
                // and pendingRequestId keeps the same id in memory.
                val newRequestId = UUID.randomUUID().toString()
                prefs
                    .edit()
                    .putString("id", newRequestId)
                    .putString("source", source)
                    .apply()

                // 120000 ms is two minutes; the runnable receives the new id together with the
                // application context.
                timeoutHandler.handler.postDelayed(TimeoutRunnable(applicationContext, newRequestId), 120000L)
                pendingRequestId = newRequestId
            }
        }

        try {
            // Below API 33 there is no POST_NOTIFICATIONS runtime permission, so the user goes
            // straight to the app's notification settings and the callback reads the notification
            // switch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                resultCallback = { act -> PermissionManager.areNotificationsEnabled(act) }
                notificationSettingsOpened = true
                documentRequestPending = true

                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                }
                activity.startActivity(intent)
                return
            }

            // This flag is read here but not written in this object; while it is false, the system
            // dialog is launched.
            val isDialogAlreadyShown = applicationContext
                .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("IS_NOTIFICATION_DIALOG_WAS_ALREADY_LAUNCHED_KEY", false)

            if (isDialogAlreadyShown) {
                // If the dialog was shown before and a rationale is now due, the dialog is
                // launched again; otherwise the settings screen is used.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    resultCallback = { act -> PermissionManager.areNotificationsEnabled(act) }
                    notificationSettingsOpened = true
                    documentRequestPending = true

                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    }
                    activity.startActivity(intent)
                }
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } catch (e: Exception) {
            // Any exception, such as an unassigned permissionLauncher or a missing settings
            // activity, finishes the attempt as "error" so the notification fields reset, and is
            // then rethrown.
            finishPermissionRequest(activity, "error")
            throw e
        }
    }

    /**
     * Asks for the first of [permissions] that is not granted yet, the way the Setup screen does;
     * [onResult] runs once the user is back in the app (at once when all are granted).
     */
    fun requestAppPermissions(activity: MainActivity, permissions: List<SecurityPermission>, onResult: () -> Unit) {
        // If every listed permission is granted, or the list is empty, onResult runs at once and
        // nothing is requested. Only the first missing one is asked for: with [NOTIFICATION,
        // CONTACTS], notifications on and contacts not granted, only the contacts request runs.
        val missing = permissions.firstOrNull { !arePermissionsGranted(listOf(it)) } ?: return onResult()
        when (missing) {
            SecurityPermission.NOTIFICATION -> requestNotificationPermission(activity, "app")
            SecurityPermission.STORAGE -> requestAllFilesAccess(activity)
            SecurityPermission.ANDROID_DATA -> requestAndroidDataAccess(activity)
            SecurityPermission.USAGE_STATISTICS -> requestUsageAccess(activity)
            SecurityPermission.CONTACTS -> requestContactsPermission(activity)
        }
        // check is whatever resultCallback holds after the dispatch, which is the value from
        // before it when the chosen path assigns none.
        val check = resultCallback
        // The wrapper returns check's answer, or arePermissionsGranted for the missing permission
        // when check is null. It calls onResult after that, so onResult runs only when the wrapper
        // is invoked.
        resultCallback = { act -> (check?.invoke(act) ?: arePermissionsGranted(listOf(missing))).also { onResult() } }
    }

    /**
     * With no override, the result is "granted" or "denied" according to the notification switch.
     * The id, possibly null, goes to TimeoutHandler.resolve before the fields are cleared;
     * documentRequestPending is not reset here.
     */
    fun finishPermissionRequest(activity: MainActivity, resultOverride: String? = null) {
        val requestId = pendingRequestId
        val result = resultOverride ?: if (PermissionManager.areNotificationsEnabled(activity)) "granted" else "denied"

        TimeoutHandler.resolve(activity, requestId, result)

        pendingRequestId = null
        notificationRequestPending = false
        notificationSettingsOpened = false

        // Each SplashFragment held by the activity's fragment manager that has a view model gets
        // isLoading set to false and is refreshed; fragments with a null view model are skipped.
        activity.supportFragmentManager?.let { fragmentManager ->
            val splashFragments = fragmentManager.fragments.filterIsInstance<SplashFragment>()
            splashFragments.forEach { fragment ->
                fragment.viewModel?.let { viewModel ->
                    viewModel.isLoading = false
                    fragment.refresh()
                }
            }
        }
    }

    /**
     * Reads the usage stats app op for this process's uid; only MODE_ALLOWED counts, so any other
     * mode gives false.
     */
    fun hasUsageStatsAccess(context: Context): Boolean {
        return try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * On API 30+ only all files access counts; earlier levels need both READ and WRITE external
     * storage granted.
     */
    fun hasStorageAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            val writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * On API 30+ it checks all files access first, then a remembered flag, then, on 30 to 32 only,
     * a stored tree URI; the first hit returns true.
     */
    fun hasAndroidDataAccess(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 30) {
            // On Android 11+ if MANAGE_EXTERNAL_STORAGE is granted, access to Android/data
            // and other restricted folders is allowed at the file level.
            if (Environment.isExternalStorageManager()) {
                Log.d("PermissionManager", "Android/data access granted via MANAGE_EXTERNAL_STORAGE")
                return true
            }

            // Fallback: app might have recorded that Android/data was allowed via this permission
            val prefs = context.getSharedPreferences(PERMISSIONS_PREFS_NAME, Context.MODE_PRIVATE)
            if (prefs.getBoolean(KEY_ANDROID_DATA_VIA_MANAGE_STORAGE, false)) {
                Log.d("PermissionManager", "Android/data access remembered via MANAGE_EXTERNAL_STORAGE")
                return true
            }

            // On 30 to 32 the answer is whether any string is stored under "data"; toUri of a
            // non-null string is never null, so its content is not checked. API 33+ falls through
            // to true.
            if (Build.VERSION.SDK_INT < 33) {
                val sharedPrefs = context.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE)
                val androidDataUri = sharedPrefs.getString("data", null)?.toUri()
                return androidDataUri != null
            }
        }
        return true // No extra Android/data check below Android 11 or from API 33 on
    }

    /**
     * Covers notifications, storage and usage stats only, not Android/data or contacts, and stops
     * at the first one missing.
     */
    fun hasAllPermissions(context: Context): Boolean {
        return areNotificationsEnabled(context) && hasStorageAccess(context) && hasUsageStatsAccess(context)
    }

    /** The settings screen where the user grants this app access to all files. */
    fun buildAllFileAccessIntent(): Intent =
        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.fromParts("package", App.getAppContext().packageName, null))

    /** The document picker opened at Android/data, as in requestAndroidDataAccess. */
    fun buildAndroidDataAccessIntent(): Intent {
        // Applies the same URI rewrite as requestAndroidDataAccess, but returns the unmodified
        // picker intent when the initial URI extra is absent. It uses the application context, so
        // no activity is needed.
        val storageManager = App.getAppContext().getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
        val uri = intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI") ?: return intent
        return intent.putExtra("android.provider.extra.INITIAL_URI", (uri.toString().replace("/root/", "/document/") + "%3AAndroid%2Fdata").toUri())
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * If App.getAppContext throws or yields null, the answer is false even for an empty list; with
     * a context, an empty list gives true.
     */
    fun arePermissionsGranted(permissions: List<SecurityPermission>): Boolean {
        val context = try {
            App.getAppContext()
        } catch (e: Exception) {
            null
        } ?: return false
        // all stops at the first false; each branch repeats the matching has… logic, with CONTACTS
        // checking READ_CONTACTS only.
        return permissions.all { permission ->
            when (permission) {
                SecurityPermission.NOTIFICATION -> {
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
                SecurityPermission.STORAGE -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager()
                    } else {
                        val readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        val writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
                    }
                }
                SecurityPermission.ANDROID_DATA -> {
                    hasAndroidDataAccess(context)
                }
                SecurityPermission.CONTACTS -> {
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                }
                SecurityPermission.USAGE_STATISTICS -> {
                    try {
                        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                }
            }
        }
    }

    /**
     * Tries two other ways in order and clears documentRequestPending only when neither starts; an
     * exception is logged and leaves the flags as they are.
     */
    fun fallbackDocumentAccess(activity: MainActivity, reason: String) {
        Log.w("PermissionManager", "Document access fallback triggered for Android/data on ${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.SDK_INT}): $reason")

        try {
            // First try alternative document access methods
            if (tryAlternativeDocumentAccess(activity)) {
                // The callback set by requestAndroidDataAccess stays in place for the plain
                // picker.
                Log.i("PermissionManager", "Alternative document access succeeded")
                return
            }

            // Second, try MANAGE_EXTERNAL_STORAGE permission
            if (tryManageExternalStorage(activity)) {
                Log.i("PermissionManager", "Manage external storage access succeeded")
                // Replaces the Android/data check with one on isExternalStorageManager; below API
                // 30 this check always passes.
                resultCallback = { act ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else true
                }
                return
            }

            // If all fallbacks fail, clear the pending request flag
            Log.i("PermissionManager", "All fallback methods failed for Android/data directory")
            Log.i("PermissionManager", "Showing user-friendly error for Android/data access")
            documentRequestPending = false

        } catch (ex: Exception) {
            Log.e("PermissionManager", "Error in fallback handling", ex)
        }
    }

    /**
     * Opens the primary volume's tree picker without an initial folder. true means the picker was
     * started, not that access was granted, and any exception gives false.
     */
    fun tryAlternativeDocumentAccess(activity: MainActivity): Boolean {
        return try {
            Log.d("PermissionManager", "Trying alternative document access method")

            // Try different approach - open document tree without targeting specific folder
            val storageManager = activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val volume = storageManager.primaryStorageVolume
            val docPickerIntent = volume.createOpenDocumentTreeIntent()

            // Check if this intent can be resolved
            if (docPickerIntent.resolveActivity(activity.packageManager) != null) {
                Log.d("PermissionManager", "Alternative intent resolved successfully")
                activity.startActivityForResult(docPickerIntent, 123)
                true
            } else {
                Log.w("PermissionManager", "Alternative intent also cannot be resolved")
                false
            }
        } catch (e: Exception) {
            Log.w("PermissionManager", "Alternative document access failed", e)
            false
        }
    }

    /**
     * Returns true when all files access is already granted, without opening anything, or when the
     * all-files settings screen was started with request code 999. Below API 30, or on any
     * exception, it returns false.
     */
    fun tryManageExternalStorage(activity: MainActivity): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.d("PermissionManager", "Trying MANAGE_EXTERNAL_STORAGE permission")

                if (Environment.isExternalStorageManager()) {
                    Log.d("PermissionManager", "MANAGE_EXTERNAL_STORAGE already granted")
                    true
                } else {
                    // Request MANAGE_EXTERNAL_STORAGE permission
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        Log.d("PermissionManager", "Starting MANAGE_EXTERNAL_STORAGE request")
                        activity.startActivityForResult(intent, 999)
                        true
                    } else {
                        Log.w("PermissionManager", "Cannot request MANAGE_EXTERNAL_STORAGE")
                        false
                    }
                }
            } else {
                false
            }
        } catch (e: Exception) {
            Log.w("PermissionManager", "MANAGE_EXTERNAL_STORAGE request failed", e)
            false
        }
    }
}
