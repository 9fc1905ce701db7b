/*
 * Registers one anonymous receiver for an action and sends a string extra through
 * BroadCastReceiveUtils to check that it arrives. It then unregisters and checks that a second
 * send no longer reaches it. The field received is the only state the receiver and the test share.
 */
package com.obterel.compiler.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen's anonymous receiver gets the in-app broadcast it registered for, until it unregisters. */
@RunWith(RobolectricTestRunner.class)
public class BroadCastReceiveUtilsTest {
    private String received;

    private final BroadCastReceiveUtils receiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received = intent.getStringExtra("value");
        }
    };

    @Test
    public void searchBroadcastReachesRegisteredReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        BroadCastReceiveUtils.register(context, "FANS_SEARCH", receiver);

        BroadCastReceiveUtils.sendBroadcast(context, "FANS_SEARCH", "张三");
        // Delivery goes through the main looper, which has to be idled before the value can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", received);

        // Reset so that the value from the first send cannot pass the null check.
        received = null;
        BroadCastReceiveUtils.unregister(context, receiver);
        BroadCastReceiveUtils.sendBroadcast(context, "FANS_SEARCH", "李四");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received);
    }
}
