/*
 * Requests one page of deposit change records, filtered by type and time range, and holds the
 * reply. The sender nests paging inside the body and posts it to
 * ApiConfig.ApiPath.CANCELLATION_DEPOSIT_DETAILS with a callback typed to this class. The reply
 * splits into a status part and a list of record entries, one DataBean per change.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class CancellationDepositDetailsModel {
    public static void sendCancellationDepositDetailsRequest(String tag,String pageNum,String parentType,String changeType,String startTime,String endTime,final CustomerJsonCallBack_v1<CancellationDepositDetailsModel> responseCallBack){
        JSONObject jsonObject=new JSONObject();
        // Paging goes in its own object, which is attached under the key page once it is filled.
        JSONObject jsonObjectPage=new JSONObject();

        jsonObjectPage.put("pageNum",pageNum);
        // The page size is fixed at twenty and sent as a string, like pageNum; for pageNum "2" the
        // nested object is {"pageNum":"2","pageSize":"20"}.
        jsonObjectPage.put("pageSize","20");

        // The filters sit at the top level beside page and are passed through as given, so their
        // formats are whatever the caller supplies; null filters are dropped by fastjson's default
        // serialization.
        jsonObject.put("parentType",parentType);
        jsonObject.put("changeType",changeType);
        jsonObject.put("startTime",startTime);
        jsonObject.put("endTime",endTime);
        jsonObject.put("page",jsonObjectPage);

        JsonRequestData.requesNetWork(tag,ApiConfig.ApiPath.CANCELLATION_DEPOSIT_DETAILS,jsonObject.toJSONString(),responseCallBack);
    }

    private ResultBean result;
    /**
     * Stays null when the reply has no data field, so check it before iterating.
     */
    private List<DataBean> data;

    public ResultBean getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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
     * A single change record. Every value except flag is kept as a string, so changeNum and
     * changeTime must be parsed by the caller before any arithmetic or date handling.
     */
    public static class DataBean {
        private String changeName;
        private String changeNum;
        private String changeTime;
        private String changeType;
        /**
         * A primitive, so it reads false when the reply omits it.
         */
        private boolean flag;
        private String status;
        private String warrantId;
        private String warrantLogId;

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

        public String getStatus() {
            return status;
        }

        public String getWarrantId() {
            return warrantId;
        }

        public String getWarrantLogId() {
            return warrantLogId;
        }

        public boolean isFlag() {
            return flag;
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

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWarrantId(String warrantId) {
            this.warrantId = warrantId;
        }

        public void setWarrantLogId(String warrantLogId) {
            this.warrantLogId = warrantLogId;
        }
    }
}
