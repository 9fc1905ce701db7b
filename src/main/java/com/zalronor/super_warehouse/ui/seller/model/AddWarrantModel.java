/*
 * Sends the add-warrant request and holds its reply. The static sender posts to
 * ApiConfig.ApiPath.ADD_WARRANT through JsonRequestData with a callback typed to this class, whose
 * result part carries a message and success flag and whose data part carries the warrant log id
 * and warrant number.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class AddWarrantModel {
    public static void sendAddWarrantRequest(String tag, final CustomerJsonCallBack_v1<AddWarrantModel> responseCallBack){
        JSONObject jsonObject=new JSONObject();

        // Nothing is put into the object, so the serialized body is an empty JSON object, {}.
        JsonRequestData.requesNetWork(tag,ApiConfig.ApiPath.ADD_WARRANT,jsonObject.toJSONString(),responseCallBack);
    }

    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Status part of the reply; success is a primitive boolean, so it reads false when the reply
     * leaves it out.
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
     * Payload part; both values are kept as strings and stay null when the reply omits them.
     */
    public static class DataBean {
        private String warrantLogId;
        private String warrantNo;

        public String getWarrantLogId() {
            return warrantLogId;
        }

        public String getWarrantNo() {
            return warrantNo;
        }

        public void setWarrantLogId(String warrantLogId) {
            this.warrantLogId = warrantLogId;
        }

        public void setWarrantNo(String warrantNo) {
            this.warrantNo = warrantNo;
        }
    }
}
