/*
 * Reply type for PaymentModel.sendPaymentModelRequestV. Its data carries the same seven payment
 * parameters as PaymentModel's WxBean, directly rather than under a wx key.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PaymentVModel {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every parameter, including timeStamp, is kept as a string exactly as received.
     */
    public static class DataBean {

        private String appid;
        private String mchId;
        private String prepayId;
        private String packageX;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMchId() {
            return mchId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        /**
         * Getter and setter both carry the annotation, so the JSON key package maps to packageX in
         * both directions; package itself is a Java keyword.
         */
        @JSONField(name = "package")
        public String getPackageX() {
            return packageX;
        }

        @JSONField(name = "package")
        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }
    }
}
