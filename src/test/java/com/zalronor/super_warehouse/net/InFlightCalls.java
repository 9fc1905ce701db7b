package com.zalronor.super_warehouse.net;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;
import server.ShopServer;

/** The app's calls still in flight at the end of a test. */
public final class InFlightCalls {

    private InFlightCalls() {
    }

    /** Waits (up to 5 s) until the app's calls in flight are answered and their replies handed to the screens. */
    public static void awaitAnswered() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                break;
            }
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Stops the server once the app's calls in flight are answered: a reply left over would reach the screens of the next test. */
    public static void stopServerWhenAnswered(ShopServer server) throws InterruptedException {
        awaitAnswered();
        server.stop();
    }
}
