/*
 * Switches balance password-free payment on or off on the server and maps the reply.
 * sendUserBalanceexemptRequest posts the type flag to USER_BALANCE_EXEMPT, and the callback gets a
 * model whose data.balanceExempt holds the returned value as a string.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class NoPaymentPwdModel {

    private DataBean data;

    /**
     * 开通或关闭余额免密支付
     *
     * @param type 1-开通，0-关闭
     */
    public static void sendUserBalanceexemptRequest(String tag, String type, CustomerJsonCallBack_v1<NoPaymentPwdModel> callBack) {
        JSONObject params = new JSONObject();
        // type is sent as a string; for example, "1" gives the body {"type":"1"}.
        params.put("type", type);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.USER_BALANCE_EXEMPT, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String balanceExempt;

        public String getBalanceExempt() {
            return balanceExempt;
        }

        public void setBalanceExempt(String balanceExempt) {
            this.balanceExempt = balanceExempt;
        }
    }
}
