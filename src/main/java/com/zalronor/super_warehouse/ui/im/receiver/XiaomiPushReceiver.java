/*
 * Extends the Hyphenate Xiaomi push receiver. After the library's own click handling runs, it
 * parses the notification content as a JSON object and stores its "f" field under pushUserId.
 */
package com.zalronor.super_warehouse.ui.im.receiver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.StatLogger;
import com.hyphenate.push.platform.mi.EMMiMsgReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class XiaomiPushReceiver extends EMMiMsgReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message){
        // The superclass runs first, so its handling happens even when the content below fails to
        // parse.
        super.onNotificationMessageClicked(context,message);
        JSONObject json;
        try {
            json = JSON.parseObject(message.getContent());
        } catch (RuntimeException e) {
            return;
        }
        if (json == null) {
            return;
        }
        StatLogger.getInstance("HMSPushReceiver").put("pushUserId", json.getString("f"),true);
    }
}
