/*
 * Posts or refreshes one chat notification per incoming message and clears it on reset. Each
 * notify call bumps a counter shown in the text and takes the title from the message's push
 * extension JSON when present. A single notification id is reused, so each new message replaces
 * the old entry. Both methods are synchronized, which keeps the counter and the posted
 * notification in step.
 */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

/**
 * 新消息通知：收到消息时在通知栏提示一条（标题取消息推送扩展里的 em_push_title），进入聊天页时清掉
 */
public class EaseNotifier {
    /**
     * Also used as the PendingIntent request code, and is the id that reset cancels.
     */
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat_message";

    private int notifyCount;

    public synchronized void notify(EMMessage message) {
        Context context = EMClient.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Kept when the attribute is missing, has no em_push_title, or is not valid JSON, since
        // the parse error is caught.
        String title = "收到一条聊天信息";
        try {
            title = new JSONObject(message.getStringAttribute("em_apns_ext", "{}")).optString("em_push_title", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counts notify calls since the last reset; after three messages the text starts with 3.
        notifyCount++;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later needs the channel before posting, so it is requested on every
            // call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(notifyCount + "条新消息")
                .setAutoCancel(true);
        // May be null; then no tap action is set, and only auto-cancel applies.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, launchIntent, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 清掉通知和计数
     */
    public synchronized void reset() {
        notifyCount = 0;
        Context context = EMClient.getInstance().getContext();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }
}
