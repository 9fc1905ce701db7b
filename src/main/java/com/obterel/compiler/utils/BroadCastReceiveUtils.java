/*
 * Wraps LocalBroadcastManager so broadcasts stay inside this process: receivers are abstract
 * subclasses registered per action, and every send overload ends in sendBroadcast(Context,
 * Intent). The many register, unregister and send variants are plain aliases of one another.
 */
package com.obterel.compiler.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播：页面用匿名子类实现 onReceive，按 action 注册/注销；
 * 发送只在本应用内传递（LocalBroadcastManager）
 */
public abstract class BroadCastReceiveUtils extends BroadcastReceiver {

    /**
     * Each call adds a filter for one action; calling it again with another action makes the same
     * receiver listen to both.
     */
    public static void register(Context context, String action, BroadCastReceiveUtils receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    public static void registerReceiver(Context context, String action, BroadCastReceiveUtils receiver) {
        register(context, action, receiver);
    }

    /**
     * Removes the receiver from every action it was registered for, not just one.
     */
    public static void unregister(Context context, BroadCastReceiveUtils receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void unregisterReceiver(Context context, BroadCastReceiveUtils receiver) {
        unregister(context, receiver);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action) {
        sendBroadcast(context, new Intent(action));
    }

    /**
     * 带一个字符串参数，接收方用 intent.getStringExtra("value") 读取
     */
    public static void sendBroadcast(Context context, String action, String value) {
        Intent intent = new Intent(action);
        // For example, sending action "refresh" with value "5" delivers an intent whose "value"
        // extra reads "5".
        intent.putExtra("value", value);
        sendBroadcast(context, intent);
    }

    public static void send(Context context, Intent intent) {
        sendBroadcast(context, intent);
    }

    public static void send(Context context, String action) {
        sendBroadcast(context, action);
    }

    public static void sendIntent(Context context, Intent intent) {
        sendBroadcast(context, intent);
    }

    public static void sendAction(Context context, String action) {
        sendBroadcast(context, action);
    }

    public static void sendActionBroadcast(Context context, String action) {
        sendBroadcast(context, action);
    }

    public static void sendBroadcastAction(Context context, String action) {
        sendBroadcast(context, action);
    }
}
