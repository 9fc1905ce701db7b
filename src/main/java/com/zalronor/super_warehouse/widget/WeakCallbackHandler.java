/*
 * Forwards each message to a Callback that is held only through a WeakReference, so the handler
 * does not keep the callback reachable. After the callback is collected, incoming messages are
 * dropped without any handling.
 */
package com.zalronor.super_warehouse.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler with a Callback reference by {@link WeakReference}.
 */

public class WeakCallbackHandler extends Handler {

    private WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback) {
        super();
        callbackRef = new WeakReference<>(callback);
    }

    public WeakCallbackHandler(Callback callback, Looper looper) {
        super(looper);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
