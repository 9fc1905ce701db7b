/*
 * Starts a WeChat payment from a server-signed WXPayBean through a single shared instance. It
 * registers the app id, stops with onError(-1) when WeChat is not installed, and otherwise sends a
 * PayReq built from the bean's fields. onSuccess and onCancel are never called from this class.
 */
package com.zalronor.super_warehouse.utils.wxPay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起微信支付。未安装微信或请求没能发给微信时回调 onError（错误码 -1，同微信的一般错误）
 */
public class WXPayManager {

    private static final WXPayManager INSTANCE = new WXPayManager();

    public interface PayListener {
        void onSuccess();

        void onCancel();

        void onError(int errCode, String errStr);
    }

    /**
     * Private constructor, so getInstance is the only way to obtain the manager.
     */
    private WXPayManager() {
    }

    public static WXPayManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, WXPayBean bean, PayListener listener) {
        // A new API object is created for each payment, keyed by the app id from the bean.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppId());
        api.registerApp(bean.getAppId());
        if (!api.isWXAppInstalled()) {
            listener.onError(-1, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = bean.getAppId();
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();
        // sendReq returning true only means the request was handed to WeChat, not that the payment
        // succeeded.
        if (!api.sendReq(req)) {
            listener.onError(-1, "支付请求发送失败");
        }
    }
}
