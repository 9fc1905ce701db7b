/*
 * Abstract result receiver: success and cancel must be implemented, while both error hooks default
 * to empty bodies.
 */
package com.obterel.compiler.utils.pay.callback;

/**
 * 支付结果：成功、取消；失败时 onError 与 onFailed 都会收到错误码和说明
 */
public abstract class PayCallback {

    public abstract void onSuccess();

    public abstract void cancel();

    public void onError(int errCode, String errStr) {
    }

    public void onFailed(int errCode, String errStr) {
    }
}
