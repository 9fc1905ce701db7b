/*
 * Holds a partner summary response: a result status and a single DataBean of totals, all kept as
 * Strings. sendHeadPartnerInfoRequest issues a GET with no parameters to HEAD_PARTNER_INFO through
 * requesNetWork_Get. It hands the callback a result typed to this class.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class HeadPartnerInfoModel {

    /**
     * Status block; isSuccess is false when the response omits the field.
     */
    public static class ResultBean {
        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * A single summary object, not a list. Balances, income figures, order counts and member
     * counts are all Strings, so the values reach the UI without any number parsing here.
     */
    public static class DataBean {
        private String partnerBalance;
        private String partnerCoinNum;
        private String expectIncome;
        private String totalIncome;
        private String dealOrderNum;
        private String dealOrderMoney;
        private String agentNum;
        private String fansNum;

        public String getAgentNum() {
            return agentNum;
        }

        public String getDealOrderMoney() {
            return dealOrderMoney;
        }

        public String getDealOrderNum() {
            return dealOrderNum;
        }

        public String getExpectIncome() {
            return expectIncome;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getPartnerBalance() {
            return partnerBalance;
        }

        public String getPartnerCoinNum() {
            return partnerCoinNum;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
        }

        public void setDealOrderMoney(String dealOrderMoney) {
            this.dealOrderMoney = dealOrderMoney;
        }

        public void setDealOrderNum(String dealOrderNum) {
            this.dealOrderNum = dealOrderNum;
        }

        public void setExpectIncome(String expectIncome) {
            this.expectIncome = expectIncome;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public void setPartnerBalance(String partnerBalance) {
            this.partnerBalance = partnerBalance;
        }

        public void setPartnerCoinNum(String partnerCoinNum) {
            this.partnerCoinNum = partnerCoinNum;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }
    }


    /**
     * Stays null if the response has no data object; callers that read the totals depend on it
     * being present.
     */
    private DataBean data;
    private ResultBean result;

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Takes no query or body arguments; only the tag and callback are passed to the GET helper.
     */
    public static void sendHeadPartnerInfoRequest(String tag, CustomerJsonCallBack_v1<HeadPartnerInfoModel> callBack) {
        JsonRequestData.requesNetWork_Get(tag, ApiConfig.ApiPath.HEAD_PARTNER_INFO, callBack);
    }
}
