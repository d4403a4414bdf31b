/*
 * Reflects the current permission grants on the setup screen and starts the request for each
 * missing grant. updatePermissionParts reads every grant afresh and flips the paired views. Each
 * button handler is posted as a command that runs with the MainActivity, since the requests need
 * an activity. The screen shows a change only after updatePermissionParts runs again.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.zenbevex.superapp.presentation.app.App

/**
 * The Setup screen: shows for each permission whether it is granted, and asks for it through
 * PermissionManager. The requests run on the activity (ActivityCommand).
 */
class SetupViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {

    fun updatePermissionParts(binding: SetupFragmentBinding) {
        val context = App.getAppContext()
        // Do Not Disturb access is read from NotificationManager directly, not through
        // PermissionManager.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        with(binding) {
            show(notificationPermissionPartGranted, notificationPermissionPartNonGranted, granted(SecurityPermission.NOTIFICATION))
            show(doNotDisturbPermissionPartGranted, doNotDisturbPermissionPartNonGranted, notificationManager.isNotificationPolicyAccessGranted)
            show(storageAccessPermissionPartGranted, storageAccessPermissionPartNonGranted, granted(SecurityPermission.STORAGE))
            // Android/data needs its own grant only on Android 11 and 12 (see hasAndroidDataAccess).
            androidDataFolderPermissionPart.visibility =
                if (Build.VERSION.SDK_INT in 30..32) View.VISIBLE else View.GONE
            // Updated even while the whole row is hidden by the line above.
            show(androidDataFolderPermissionPartGranted, androidDataFolderPermissionPartNonGranted, granted(SecurityPermission.ANDROID_DATA))
            show(usageStatisticsPermissionPartGranted, usageStatisticsPermissionPartNonGranted, granted(SecurityPermission.USAGE_STATISTICS))
            show(contactsPermissionPartGranted, contactsPermissionPartNonGranted, granted(SecurityPermission.CONTACTS))
        }
    }

    /**
     * Checks a one-element list, so the result is this permission's grant alone.
     */
    private fun granted(permission: SecurityPermission) = PermissionManager.arePermissionsGranted(listOf(permission))

    /**
     * Always gives the two views opposite states. For true, the granted part is visible and the
     * other is gone; for false, the reverse. A gone view takes no space.
     */
    private fun show(grantedPart: View, nonGrantedPart: View, granted: Boolean) {
        grantedPart.visibility = if (granted) View.VISIBLE else View.GONE
        nonGrantedPart.visibility = if (granted) View.GONE else View.VISIBLE
    }

    /**
     * The command is not run here. It is posted as a ViewEvent with false and runs when the
     * activity takes it, with it as that activity.
     */
    private fun onActivity(command: ActivityCommand) {
        navigationEvents.post(ViewEvent(command, false))
    }

    fun onBackBtnClick() {
        navigateBack()
    }

    fun onEnableNotificationsBtnClick() = onActivity {
        if (!PermissionManager.areNotificationsEnabled(it)) PermissionManager.requestNotificationPermission(it, "setup")
    }

    fun onDoNotDisturbBtnClick() = onActivity {
        // No check first: the settings page opens even when access is already granted.
        it.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
    }

    fun onStorageAccessBtnClick() = onActivity {
        if (!PermissionManager.hasStorageAccess(it)) PermissionManager.requestAllFilesAccess(it)
    }

    fun onAndroidDataFolderBtnClick() = onActivity {
        if (!PermissionManager.hasAndroidDataAccess(it)) PermissionManager.requestAndroidDataAccess(it)
    }

    fun onEnableUsageStatisticsBtnClick() = onActivity {
        if (!PermissionManager.hasUsageStatsAccess(it)) PermissionManager.requestUsageAccess(it)
    }

    fun onEnableContactsBtnClick() = onActivity {
        // Uses the same grant check that drives the contacts parts, so the button and the parts
        // agree.
        if (!granted(SecurityPermission.CONTACTS)) PermissionManager.requestContactsPermission(it)
    }
}
