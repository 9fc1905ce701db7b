/*
 * Holds the response for paged balance-change records: a result status plus a list of DataBean
 * entries. Two static senders build the same JSON body and post it through
 * JsonRequestData.requesNetWork. They differ only in the API path: AMOUNT_DETAILS or COIN_DETAILS.
 * Both hand the callback a result typed to this class.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class AmountDetailsModel {

    /**
     * Status block of the response; isSuccess reads false when the field is absent, since that is
     * the boolean default.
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
     * One change record. Every value except flag is kept as a String exactly as received, so any
     * number formatting or arithmetic is left to the caller.
     */
    public static class DataBean {
        private String id;
        private String logId;
        private String changeTime;
        private String orderId;
        private String changeType;
        private String changeNum;
        private String changeName;
        private String blanceId;
        private String blanceNum;
        /**
         * A primitive boolean, so it stays false when the response omits it.
         */
        private boolean flag;

        public String getBlanceId() {
            return blanceId;
        }

        public String getBlanceNum() {
            return blanceNum;
        }

        public String getChangeName() {
            return changeName;
        }

        public String getChangeNum() {
            return changeNum;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public String getChangeType() {
            return changeType;
        }

        public String getId() {
            return id;
        }

        public String getLogId() {
            return logId;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean isFlag() {
            return flag;
        }
        public void setBlanceId(String blanceId) {
            this.blanceId = blanceId;
        }

        public void setBlanceNum(String blanceNum) {
            this.blanceNum = blanceNum;
        }

        public void setChangeName(String changeName) {
            this.changeName = changeName;
        }

        public void setChangeNum(String changeNum) {
            this.changeNum = changeNum;
        }

        public void setChangeTime(String changeTime) {
            this.changeTime = changeTime;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }


    /**
     * Stays null when the response carries no data key; nothing here replaces it with an empty
     * list.
     */
    private List<DataBean> data;
    private ResultBean result;

    public List<DataBean> getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * 资金详情接口
     */
    public static void sendAmountDetailsRequest(String tag, String pageNum, String parentType, String changeType, String startTime, String endTime, CustomerJsonCallBack_v1<AmountDetailsModel> back) {
        // The body has the shape
        // {"page":{"pageNum":…,"pageSize":"20"},"parentType":…,"changeType":…,"startTime":…,"endTime":…},
        // and the page size is sent as the string "20". fastjson's toJSONString leaves out null
        // map values by default, so a null filter argument drops its key from the body instead of
        // sending null.
        JSONObject jsonObject = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        jsonObject.put("page", page);
        jsonObject.put("parentType", parentType);
        jsonObject.put("changeType", changeType);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.AMOUNT_DETAILS, jsonObject.toJSONString(), back);
    }

    /**
     * 金币详情接口
     */
    public static void sendCoinDetailsRequest(String tag, String pageNum, String parentType, String changeType, String startTime, String endTime, CustomerJsonCallBack_v1<AmountDetailsModel> back) {
        // Builds the same body as sendAmountDetailsRequest but posts to COIN_DETAILS, so a change
        // to the body layout has to be made in both methods.
        JSONObject jsonObject = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        jsonObject.put("page", page);
        jsonObject.put("parentType", parentType);
        jsonObject.put("changeType", changeType);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.COIN_DETAILS, jsonObject.toJSONString(), back);
    }



}
