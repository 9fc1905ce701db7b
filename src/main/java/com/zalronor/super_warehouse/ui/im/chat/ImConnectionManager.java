/*
 * Shows a toast when the chat connection drops. connect stores the activity and registers the
 * listener with EMClient. onDisconnected posts the toast through that activity's runOnUiThread, so
 * it shows on the UI thread, while onConnected does nothing.
 */
package com.zalronor.super_warehouse.ui.im.chat;

import android.app.Activity;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.obterel.compiler.widget.toast.ToastUtils;

/**
 * 聊天服务器的连接：登录成功后开始监听，断开时提示
 */
public class ImConnectionManager {
    private static final ImConnectionManager instance = new ImConnectionManager();

    private Activity activity;

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("聊天服务器连接已断开");
                }
            });
        }
    };

    public static ImConnectionManager getInstance() {
        return instance;
    }

    public void connect(Activity activity) {
        // Each call replaces the stored activity, and the listener uses whichever activity was
        // stored last.
        this.activity = activity;
        EMClient.getInstance().addConnectionListener(connectionListener);
    }
}
