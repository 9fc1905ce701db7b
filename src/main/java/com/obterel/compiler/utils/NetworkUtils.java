/*
 * Reports whether the device has a connected active network by asking ConnectivityManager,
 * obtained through the Application from ClickUtils.
 */
package com.obterel.compiler.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 向系统连接服务询问当前是否有已连接的网络
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ClickUtils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing service and the lack of an active network both read as offline.
        return info != null && info.isConnected();
    }
}
