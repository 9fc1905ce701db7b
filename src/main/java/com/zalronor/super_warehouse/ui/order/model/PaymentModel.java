/*
 * Starts payments and holds the returned payment parameters. All three request methods put their
 * arguments unchanged into a flat JSONObject and send it through JsonRequestData.requesNetWork;
 * they differ only in path, keys and reply type. The single-order and agent-application calls
 * expect this class, whose data nests the parameters under wx. The multi-order call expects
 * PaymentVModel, whose data holds the same parameters without that nesting.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class PaymentModel {

    private DataBean data;

    /**
     * 支付
     *
     * @param id      订单或保证金记录的id
     * @param payType 1-微信，2-余额
     * @param type    order-订单，warrant-保证金
     */
    public static void sendPaymentModelRequest(String tag, String id, String payType, String type, String money, String payPwd, String balanceExempt, CustomerJsonCallBack_v1<PaymentModel> callBack) {
        // money, payPwd and balanceExempt are passed through as given. Under fastjson's defaults,
        // any null argument is left out of the body rather than sent as null.
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("payType", payType);
        params.put("type", type);
        params.put("money", money);
        params.put("payPwd", payPwd);
        params.put("balanceExempt", balanceExempt);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PAYMENT, params.toJSONString(), callBack);
    }

    /**
     * 多个订单一起支付
     */
    public static void sendPaymentModelRequestV(String tag, List<String> ids, String payType, String type, String money, String payPwd, String balanceExempt, CustomerJsonCallBack_v1<PaymentVModel> callBack) {
        // ids is serialised as a JSON array such as ["a1","b2"]; an empty list becomes [] and is
        // still sent. The path is PAYMENT_V and the reply type is PaymentVModel.
        JSONObject params = new JSONObject();
        params.put("ids", ids);
        params.put("payType", payType);
        params.put("type", type);
        params.put("money", money);
        params.put("payPwd", payPwd);
        params.put("balanceExempt", balanceExempt);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PAYMENT_V, params.toJSONString(), callBack);
    }

    /**
     * 代理申请微信支付
     */
    public static void sendAgentApplicationWXPayRequest(String tag, String id, String phone, String code, CustomerJsonCallBack_v1<PaymentModel> callBack) {
        // Sends only id, phone and code; no payType or money key is added here.
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("phone", phone);
        params.put("code", code);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.AGENT_APPLICATION_WX_PAY, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * wx is null when the reply carries no wx object, so check it before reading the parameters.
     */
    public static class DataBean {

        private WxBean wx;

        public WxBean getWx() {
            return wx;
        }

        public void setWx(WxBean wx) {
            this.wx = wx;
        }

        public static class WxBean {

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
         * The JSON key is package, a Java keyword that cannot be a field name. The field is
         * therefore packageX, and this annotation maps the key on both read and write.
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
}
