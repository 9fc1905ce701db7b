// Stand-in for Umeng U-Share's UMShareAPI. Umeng's sign-in service is not here, so a sign-in
// answers its listener with an error (the platform's app not installed, or the service not
// available); whether the platform's app is installed is asked of the package manager.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity, platform);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(notAvailableReason(activity, platform)));
    }

    static String notAvailableReason(Context context, SHARE_MEDIA platform) {
        return isInstalled(context, platform) ? "Umeng service is not available" : "没有安装应用";
    }

    /**
     * No sign-in or share is under way that waits for an activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
