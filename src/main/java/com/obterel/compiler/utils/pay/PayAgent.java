/*
 * Static pass-through with a private constructor: pay forwards its four arguments unchanged to
 * PayLauncher.pay, so the PayResultCallback receives success, cancel and error.
 */
package com.obterel.compiler.utils.pay;

import android.app.Activity;

import com.obterel.compiler.utils.pay.callback.PayResultCallback;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;

/**
 * 用微信支付（同 PayLauncher.pay）
 */
public class PayAgent {

    private PayAgent() {
    }

    public static void pay(WXPayManager manager, Activity activity, WXPayBean bean, PayResultCallback callback) {
        PayLauncher.pay(manager, activity, bean, callback);
    }
}
