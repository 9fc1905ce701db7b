/*
 * Requests runtime permissions. It first filters out the ones already granted, then hands only the
 * missing ones to a UI-less RequestFragment that it adds to the activity. The fragment starts the
 * system request in onCreate and receives the answer in onRequestPermissionsResult. It then
 * removes itself and calls the Callback2. The callback and the permission array are set on the
 * fragment right before it is committed, so they live only in memory.
 */
package com.obterel.compiler.utils.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调 onSuccess；否则由一个无界面的Fragment发起申请，
 * 结果全部授予回调 onSuccess，有任一被拒回调 onDenied
 */
public class PermissionHelper {

    private static final String FRAGMENT_TAG = "PermissionHelper";

    public interface Callback2 {
        void onSuccess();

        void onDenied();
    }

    public void requestPermissions(FragmentActivity activity, Callback2 callback, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When nothing is missing, the callback fires synchronously and no fragment is created.
        if (needed.isEmpty()) {
            callback.onSuccess();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = needed.toArray(new String[0]);
        // commitNow runs the transaction synchronously, so the fragment is attached at once and
        // its onCreate can start the request. The state-loss variant avoids an exception if the
        // activity state has already been saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /**
     * 发起申请并接收结果，回调后移除自己
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x1F;
        private Callback2 callback;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // 被系统重建时没有回调可交付
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code identifies this fragment's answer in onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array counts as denied; otherwise a single entry that is not granted
            // is enough to report denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The fragment removes itself before delivering the result. The null check skips
            // removal when the fragment is no longer attached to a manager.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (granted) {
                callback.onSuccess();
            } else {
                callback.onDenied();
            }
        }
    }
}
