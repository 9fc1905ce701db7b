// Stand-in for the Huawei HMS 2.x push SDK's PushReceiver. No HMS service runs here; a broadcast
// that reaches the receiver becomes its callbacks: com.huawei.android.push.intent.REGISTRATION
// with the token (extra device_token) calls onToken, com.huawei.android.push.intent.CLICK (a tapped
// notification, its payload in the extras, e.g. pushMsg) calls onEvent with NOTIFICATION_OPENED.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if ("com.huawei.android.push.intent.REGISTRATION".equals(intent.getAction())) {
            onToken(context, extras.getString("device_token"), extras);
        } else if ("com.huawei.android.push.intent.CLICK".equals(intent.getAction())) {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
