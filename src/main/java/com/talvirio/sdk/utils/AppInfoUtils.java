/*
 * Builds an AppInfo for the running app from its own package name and the version name the
 * PackageManager reports for that package.
 */
package com.talvirio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvirio.sdk.entity.AppInfo;

public class AppInfoUtils {

    public static AppInfo getAppInfo(Context context) {
        String versionName = null;
        try {
            // A NameNotFoundException leaves versionName null instead of failing the whole call.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays unknown
        }
        return new AppInfo(context.getPackageName(), versionName);
    }
}
