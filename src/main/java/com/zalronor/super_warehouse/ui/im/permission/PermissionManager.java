/*
 * A shared instance that holds one pending callback between request and the result the activity
 * forwards. request asks for the whole array as soon as any permission is missing. The result
 * handler takes the callback and clears it, then reports a denial unless every entry was granted.
 */
package com.zalronor.super_warehouse.ui.im.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 聊天页的运行时权限：request 申请，页面收到结果后交给 onRequestPermissionsResult，再回调申请方
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 0x301;
    private static final PermissionManager instance = new PermissionManager();

    private PermissionCallback pendingCallback;

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * 都已授予时直接回调；否则向用户申请，结果到时回调
     */
    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Only one callback is held, so a second request made before the result arrives
                // replaces the first.
                pendingCallback = callback;
                // The full array is requested again, including permissions already granted.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        callback.onGranted();
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        if (callback == null) {
            return;
        }
        // Cleared before calling back, so a repeated result delivers nothing.
        pendingCallback = null;
        // An empty result, as happens when the request is interrupted, counts as denied.
        if (grantResults.length == 0) {
            callback.onDenied();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
