package com.zenbevex.superapp.presentation.fragments.dangerApps

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import unnamed.ActivityViewModel
import unnamed.BaseViewModel

/**
 * The dangerous-apps screen's view model. Home's informer and the quick scan only need the count
 * (written by home); the apps area adds the screen's members.
 */
class DangerousAppsViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {

    companion object {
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
