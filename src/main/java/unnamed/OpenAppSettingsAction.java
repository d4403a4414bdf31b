/*
 * Opens the system app details settings screen for the package in appInfo, after setting
 * PermissionManager.documentRequestPending to true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAppSettingsAction implements Function0<Unit> {
    public final MainActivity activity;
    public final AppInfo appInfo;

    public OpenAppSettingsAction(MainActivity activity, AppInfo item) {
        this.activity = activity;
        this.appInfo = item;
    }

    @Override
    public final Unit invoke() {
        Activity activity = this.activity;
        PermissionManager.documentRequestPending = true;
        String packageName = this.appInfo.packageName;
        PermissionManager.documentRequestPending = true;
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // For package com.example.app the URI is package:com.example.app.
            intent.setData(Uri.parse("package:".concat(packageName)));
            activity.startActivity(intent);
        } catch (Exception e) {}
        return Unit.INSTANCE;
    }
}
