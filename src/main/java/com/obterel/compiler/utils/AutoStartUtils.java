/*
 * Opens the system app-details screen for this app, addressed by a package URI built from the
 * caller's own package name.
 */
package com.obterel.compiler.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页，让用户允许自启动
 */
public class AutoStartUtils {

    private AutoStartUtils() {
    }

    public static void openAutoStartSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
