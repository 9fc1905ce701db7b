/*
 * Requests the payment order for an agent application and holds the reply. The static sender posts
 * an empty JSON body to the agent-application API path, together with the caller's tag and a
 * callback typed to this class. The reply's single data object carries the order's id, trade
 * number and money.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class AgentApplicationPagerInfoModel {

    private DataBean data;

    /**
     * 代理申请的支付单
     */
    public static void sendAgentApplicationPagerInfoRequest(String tag, CustomerJsonCallBack_v1<AgentApplicationPagerInfoModel> callBack) {
        // No parameters are added, so the body sent is just "{}".
        JSONObject params = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.AGENT_APPLICATION_PAGER_INFO, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * money arrives as a String, so any arithmetic on it needs parsing first.
     */
    public static class DataBean {

        private String id;
        private String tradeNo;
        private String money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
