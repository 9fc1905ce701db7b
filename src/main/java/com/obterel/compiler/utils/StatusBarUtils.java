/*
 * Shows or hides the status bar by clearing or adding FLAG_FULLSCREEN on the given activity's
 * window.
 */
package com.obterel.compiler.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏显示/隐藏（全屏）
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
