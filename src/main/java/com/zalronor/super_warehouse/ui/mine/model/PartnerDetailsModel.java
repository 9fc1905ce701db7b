/*
 * Models a paged response of money-change records together with a result status, and sends the
 * request that asks for it. The static send method builds a JSON body from the paging and filter
 * arguments and hands it to JsonRequestData with a callback typed to this class. The callback
 * typed this way is what receives the reply as these beans. Each nested bean is a plain holder
 * filled through its setters.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class PartnerDetailsModel {
    /**
     * Stays null until set, so callers should check it before iterating.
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
     * One record: the account it belongs to plus its change details under attach.
     */
    public static class DataBean {
        private AttachBean attach;
        private String userAccountId;

        public AttachBean getAttach() {
            return attach;
        }

        public String getUserAccountId() {
            return userAccountId;
        }

        public void setAttach(AttachBean attach) {
            this.attach = attach;
        }

        public void setUserAccountId(String userAccountId) {
            this.userAccountId = userAccountId;
        }

        /**
         * Money and time arrive as strings and are not parsed here, so formatting and arithmetic
         * are left to the caller.
         */
        public static class AttachBean {
            private String changeBody;
            private String changeMoney;
            private String changeTime;
            private String orderId;

            public String getChangeBody() {
                return changeBody;
            }

            public String getChangeMoney() {
                return changeMoney;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setChangeBody(String changeBody) {
                this.changeBody = changeBody;
            }

            public void setChangeMoney(String changeMoney) {
                this.changeMoney = changeMoney;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }
        }
    }

    /**
     * Status part of the reply; success is false by default until set.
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
     * All filter values go into the body as given, including null, and no field is checked.
     */
    public static void sendPartnerDetailsRequest(String tag, String pageNum, String parentType, String changeType, String starttime, String endtime,
            CustomerJsonCallBack_v1<PartnerDetailsModel> mCallBack) {
        JSONObject obj = new JSONObject();
        JSONObject objpage = new JSONObject();
        objpage.put("pageNum",pageNum);
        // The page size is fixed at the string "20", so callers choose only which page to fetch,
        // never how many rows.
        objpage.put("pageSize","20");
        obj.put("page", objpage);
        obj.put("parentType", parentType);
        obj.put("changeType", changeType);
        obj.put("startTime", starttime);
        obj.put("endTime", endtime);
        // The tag is passed through with the serialized body, and the reply goes to mCallBack.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PARTNER_DETAILS, obj.toJSONString(), mCallBack);
    }
}
