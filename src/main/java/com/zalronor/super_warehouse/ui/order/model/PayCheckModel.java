/*
 * Asks the server whether a payment went through and holds the answer as one boolean. The request
 * body {"tradeNo":...,"payType":...} goes to the PAY_CHECK path with a callback typed to this
 * class.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class PayCheckModel {

    private DataBean data;

    /**
     * 查询支付结果
     *
     * @param tradeNo 支付单号
     */
    public static void sendPaymentModelRequest(String tag, String tradeNo, String payType, CustomerJsonCallBack_v1<PayCheckModel> callBack) {
        JSONObject params = new JSONObject();
        params.put("tradeNo", tradeNo);
        params.put("payType", payType);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PAY_CHECK, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive, so a data object without checkResult reads as false, the same as a failed
         * check.
         */
        private boolean checkResult;

        public boolean isCheckResult() {
            return checkResult;
        }

        public void setCheckResult(boolean checkResult) {
            this.checkResult = checkResult;
        }
    }
}
