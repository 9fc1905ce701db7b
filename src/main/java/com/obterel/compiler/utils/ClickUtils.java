/*
 * Keeps the Application in a static field set by init, which also registers ActivityStack for
 * lifecycle callbacks, and uses it for app-wide lookups. A single shared timestamp throttles
 * clicks for every caller. The other helpers read the version code, total memory and status bar
 * height.
 */
package com.obterel.compiler.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.EditText;

import com.obterel.compiler.utils.activity.ActivityStack;

/**
 * 应用级工具：持有 Application（由 Application.onCreate 调用 init 传入），
 * 防重复点击，版本号、内存、状态栏高度等
 */
public class ClickUtils {

    /**
     * Null until init runs; getApp throws IllegalStateException instead of returning null, and
     * every helper built on getApp fails the same way.
     */
    private static Application sApp;
    /**
     * 上一次被放行的点击时间，所有防重复点击方法共用
     */
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * 在 Application.onCreate 中调用一次；同时开始记录打开的Activity
     */
    public static void init(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("ClickUtils.init(Application) has not been called");
        }
        return sApp;
    }

    public static Context getContext() {
        return getApp();
    }

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    /**
     * 距上次放行的点击超过 interval 毫秒时返回 true 并记下本次时间，否则返回 false
     */
    public static synchronized boolean isValidClick(int interval) {
        // elapsedRealtime counts from boot and ignores wall-clock changes. With interval 500: a
        // click at 10000 passes, one at 10300 is rejected and leaves the stored time at 10000, and
        // one at 10500 passes because 500 is not below 500.
        long now = SystemClock.elapsedRealtime();
        // A stored time of 0 means no click has been allowed yet, so the first call passes;
        // because the timestamp is shared, a click on one view also blocks others within the
        // interval.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed(int interval) {
        return isValidClick(interval);
    }

    public static boolean isNotFastClick(int interval) {
        return isValidClick(interval);
    }

    public static boolean canClick(int interval) {
        return isValidClick(interval);
    }

    public static boolean checkClickInterval(int interval) {
        return isValidClick(interval);
    }

    public static boolean isAllowedNow(int interval) {
        return isValidClick(interval);
    }

    public static boolean isFastClick(int interval) {
        return isValidClick(interval);
    }

    public static boolean isSingleClick(int interval) {
        return isValidClick(interval);
    }

    /**
     * 应用的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 设备总内存，单位 MB
     */
    public static int getMemorySize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        // totalMem is in bytes; for example 4294967296 / 1024 / 1024 gives 4096.
        return (int) (memoryInfo.totalMem / 1024 / 1024);
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight() {
        // getIdentifier returns 0 when the framework has no such dimen, and the check below maps
        // that to a height of 0.
        int resourceId = getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getApp().getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 光标移到文字末尾
     */
    public static void moveCursorToEnd(EditText editText) {
        // Places the cursor after the last character of the current text.
        editText.setSelection(editText.getText().length());
    }
}
