/*
 * Calls PayHelper.pay with the WeChat manager in a bare Robolectric activity where WeChat is
 * absent, and requires exactly one onError with code -1. Every callback appends to outcome, so a
 * success or cancel next to the error, or a second error, breaks the equality.
 */
package com.obterel.compiler.utils.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obterel.compiler.utils.pay.callback.PayCallback;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settling an order by WeChat without WeChat must reach the screen as a failure, never as paid. */
@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {
    private String outcome = "";

    @Test
    public void wechatPayWithoutWechatFails() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WXPayBean bean = new WXPayBean("wx1", "m1", "p1", "Sign=WXPay", "n1", "1700000000", "s1");

        PayHelper.pay(WXPayManager.getInstance(), activity, bean, new PayCallback() {
            @Override
            public void onSuccess() {
                outcome += "paid";
            }

            @Override
            public void cancel() {
                outcome += "cancel";
            }

            @Override
            public void onError(int errCode, String errStr) {
                outcome += "error" + errCode;
            }
        });

        // Checked right after pay returns with no looper idling, so the error must be reported
        // synchronously.
        assertEquals("error-1", outcome);
    }
}
