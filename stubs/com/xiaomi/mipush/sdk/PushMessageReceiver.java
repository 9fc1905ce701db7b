// Stand-in for the Xiaomi MiPush SDK's PushMessageReceiver. No MiPush service runs here; a
// com.xiaomi.mipush.RECEIVE_MESSAGE broadcast that reaches the receiver carries a tapped
// notification's MiPushMessage (extra key_message) and calls onNotificationMessageClicked.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.xiaomi.mipush.RECEIVE_MESSAGE".equals(intent.getAction())) {
            onNotificationMessageClicked(context, (MiPushMessage) intent.getSerializableExtra("key_message"));
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
