/*
 * Requests camera and microphone through PermissionHelper from a real FragmentActivity, then feeds
 * an answer back into the activity and checks which Callback2 method runs. The first permission is
 * always granted and the second gets the tested result, so a single refusal among several must
 * produce onDenied alone.
 */
package com.obterel.compiler.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The welcome screen asks for camera/storage/mic and goes on when the answer reaches its callback. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * Each callback appends here, so a double or mixed call shows up in the string.
     */
    private String outcome = "";

    private PermissionHelper.Callback2 callback = new PermissionHelper.Callback2() {
        @Override
        public void onSuccess() {
            outcome += "success";
        }

        @Override
        public void onDenied() {
            outcome += "denied";
        }
    };

    private void answer(int result) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        new PermissionHelper().requestPermissions(activity, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Robolectric records the request instead of prompting. Its request code and permission
        // list are sent back so the answer matches the request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, result});
    }

    @Test
    public void grantedRequestCallsOnSuccess() {
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals("success", outcome);
    }

    @Test
    public void oneRefusalCallsOnDenied() {
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("denied", outcome);
    }
}
