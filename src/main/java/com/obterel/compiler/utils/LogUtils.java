/*
 * Thin wrappers over android.util.Log; print and log(Object[]) write at debug level under the
 * fixed tag "LogUtils".
 */
package com.obterel.compiler.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into "null", because Log rejects a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * priority 同 Log 的级别，如 6 为 Log.ERROR
     */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }

    public static void log(Object[] contents) {
        StringBuilder builder = new StringBuilder();
        if (contents != null) {
            for (Object content : contents) {
                // Elements are joined with no separator and null elements appear as "null"; a null
                // array logs an empty line.
                builder.append(content);
            }
        }
        Log.d(TAG, builder.toString());
    }
}
