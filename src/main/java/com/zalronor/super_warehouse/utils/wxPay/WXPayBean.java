/*
 * Read-only holder for the seven signed fields of a WeChat pay request; WXPayManager copies each
 * one unchanged into a PayReq.
 */
package com.zalronor.super_warehouse.utils.wxPay;

/**
 * 服务端下单后返回的微信支付参数（已由服务端签名）
 */
public class WXPayBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    /**
     * Kept as a string and copied as is into PayReq.timeStamp.
     */
    private String timeStamp;
    private String sign;

    public WXPayBean(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
