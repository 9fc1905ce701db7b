/*
 * Base receiver for one app-wide broadcast whose action is this class's fully qualified name.
 * Subclasses supply onReceive, and the static helpers register, send and unregister it through the
 * application context. Each registerReceiver should be paired with an unregisterReceiver call on
 * the same instance.
 */
package com.hyphenate.easeui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class MessageReadedBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = MessageReadedBroadcastReceiver.class.getName().toString();

    @Override
    public abstract void onReceive(Context context, Intent intent);

    /**
     * 注册广播
     */
    public static void registerReceiver(Context context, MessageReadedBroadcastReceiver receiver){
        try{
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION);
            // Registering on the application context ties the receiver to the app's lifetime
            // rather than an Activity's, so it stays registered until unregisterReceiver runs. Any
            // failure is swallowed silently.
            context.getApplicationContext().registerReceiver(receiver, intentFilter);
        }catch (Exception e){
        }
    }

    /**
     * 发送广播
     */
    public static void sendBroadCastAction(Context context){
        Intent intent = new Intent(ACTION);
        // The intent carries only the action with no extras, so receivers learn that something was
        // read but not which message.
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * 注销广播
     */
    public static void unregisterReceiver(Context context, MessageReadedBroadcastReceiver receiver){
        try{
            // Unregistering an instance that was never registered throws IllegalArgumentException,
            // which the empty catch swallows.
            context.getApplicationContext().unregisterReceiver(receiver);
        }catch (Exception e){
        }
    }
}
