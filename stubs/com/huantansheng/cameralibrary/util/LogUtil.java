package com.huantansheng.cameralibrary.util;

import android.util.Log;

/**
 * Stands in for the log helper of EasyPhotos' camera library (com.huantansheng.cameralibrary.util):
 * writes an info line to the system log.
 */
public class LogUtil {

    private static final String TAG = "CameraLibrary";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
