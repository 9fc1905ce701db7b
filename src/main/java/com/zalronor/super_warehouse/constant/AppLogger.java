/*
 * Sends debug messages to Logcat through Log.d under the single tag AppLogger.
 */
package com.zalronor.super_warehouse.constant;

import android.util.Log;

/**
 * 调试日志
 */
public class AppLogger {
    private static final String TAG = "AppLogger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
