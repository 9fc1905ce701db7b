/*
 * Handles Huawei HMS push callbacks for the chat SDK. When the user opens an offline notification,
 * it reads the sender id from the push payload and stores it under pushUserId through StatLogger.
 * When a push token arrives, it passes the token to the Hyphenate client with
 * sendHMSPushTokenToServer.
 */
package com.zalronor.super_warehouse.ui.im.receiver;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.StatLogger;
import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

public class HMSPushReceiver extends PushReceiver {

    private static final String TAG = HMSPushReceiver.class.getSimpleName();

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        //收到华为离线通知的打开事件
        if (Event.NOTIFICATION_OPENED == event) {
            //需要从extras里面获取
            String pushMsg = extras.getString("pushMsg");
            // The payload is read as a JSON array. Unparseable JSON or a null parse result ends
            // the handler with nothing recorded.
            JSONArray jsonarr;
            try {
                jsonarr = JSON.parseArray(pushMsg);
            } catch (RuntimeException e) {
                return;
            }
            if (jsonarr == null) {
                return;
            }
            // Only the first element is used, and its "f" value becomes the pushUserId entry.
            JSONObject json = jsonarr.getJSONObject(0);
            StatLogger.getInstance("HMSPushReceiver").put("pushUserId", json.getString("f"),true);
        }
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        //将token传给环信
        if (token != null && !token.equals("")) {
            EMLog.d("HWHMSPush", "register huawei hms push token success token:" + token);
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        } else {
            EMLog.e("HWHMSPush", "register huawei hms push token fail!");
        }
    }
}
