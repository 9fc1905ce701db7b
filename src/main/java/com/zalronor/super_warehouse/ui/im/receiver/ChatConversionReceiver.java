/*
 * Provides a base broadcast receiver for chat-conversation refresh events, along with static
 * helpers to register, unregister and send them. Every call goes through the application context,
 * so a registered subclass hears broadcasts sent by either send method from any component. A
 * subclass must compare intent.getAction() in onReceive to tell the two actions apart.
 */
package com.zalronor.super_warehouse.ui.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ChatConversionReceiver extends BroadcastReceiver {
    /**
     * Both action strings are the fully qualified class name with a suffix appended, so the two
     * actions cannot equal each other.
     */
    public static final String ACTION_REFRESH=ChatConversionReceiver.class.getName()+"ACTION_REFRESH";
    public static final String ACTION_REFRESH_LAST=ChatConversionReceiver.class.getName()+"ACTION_REFRESH_LAST";
    public static void register(Context context,ChatConversionReceiver receiver){
        try{
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_REFRESH);
            intentFilter.addAction(ACTION_REFRESH_LAST);
            // The registration is on the application context, not the caller's, so it lasts until
            // unregister is called with the same receiver; any exception is ignored.
            context.getApplicationContext().registerReceiver(receiver, intentFilter);
        }catch (Exception e){}

    }
    public static void unregister(Context context,ChatConversionReceiver receiver){
        try{
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored here, so a second call has no effect.
            context.getApplicationContext().unregisterReceiver(receiver);
        }catch (Exception e){}
    }
    public static void sendRefreshLastBroadcast(Context context){
        Intent intent = new Intent(ACTION_REFRESH_LAST);
        context.getApplicationContext().sendBroadcast(intent);
    }
    public static void sendRefreshBroadcast(Context context){
        Intent intent = new Intent(ACTION_REFRESH);
        context.getApplicationContext().sendBroadcast(intent);
    }
    @Override
    public abstract void onReceive(Context context, Intent intent);
}
