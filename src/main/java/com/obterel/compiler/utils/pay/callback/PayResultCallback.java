/*
 * Interface form of the payment result, with all three outcomes required.
 */
package com.obterel.compiler.utils.pay.callback;

/**
 * 支付结果：成功、取消、失败
 */
public interface PayResultCallback {

    void onSuccess();

    void cancel();

    void onError(int errCode, String errStr);
}
