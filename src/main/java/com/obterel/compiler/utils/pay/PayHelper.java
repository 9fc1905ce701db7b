/*
 * Adapts WXPayManager.PayListener to the abstract PayCallback. pay starts the payment through the
 * given manager and relays each listener event to the matching callback method. The callback is
 * final so the anonymous listener can still reach it after pay returns.
 */
package com.obterel.compiler.utils.pay;

import android.app.Activity;

import com.obterel.compiler.utils.pay.callback.PayCallback;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;

/**
 * 用微信支付，结果交给 PayCallback
 */
public class PayHelper {

    private PayHelper() {
    }

    public static void pay(WXPayManager manager, Activity activity, WXPayBean bean, final PayCallback callback) {
        manager.pay(activity, bean, new WXPayManager.PayListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onCancel() {
                callback.cancel();
            }

            @Override
            public void onError(int errCode, String errStr) {
                // An error is reported twice, first to onError and then to onFailed, so a subclass
                // may override either one; both are empty by default.
                callback.onError(errCode, errStr);
                callback.onFailed(errCode, errStr);
            }
        });
    }
}
