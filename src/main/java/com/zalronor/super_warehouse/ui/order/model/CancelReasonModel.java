/*
 * Fetches a list of reason strings for a given reason type. sendCancelReasonRequest sends an empty
 * JSON body and puts the type in the URL query, and the callback gets this class. The response
 * holds a result flag and message plus the reasons in data.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class CancelReasonModel {

    private ResultBean result;
    /**
     * Plain strings, one per reason, kept in the order they arrive.
     */
    private List<String> data;

    /**
     * 获取原因列表
     *
     * @param type 原因类型
     */
    public static void sendCancelReasonRequest(String token, String type, final CustomerJsonCallBack_v1<CancelReasonModel> method) {
        // Always serializes to an empty object; the only parameter goes in the URL.
        final JSON object = new JSONObject();

        // type is concatenated without URL encoding, so it must already be query-safe; a null type
        // becomes the text "null".
        JsonRequestData.requesNetWork(token, ApiConfig.ApiPath.CANCEL_REASON_URL
                + "?type=" + type, object.toJSONString(), method);
    }

    public ResultBean getResult() {
        return result;
    }

    public List<String> getData() {
        return data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setData(List<String> data) {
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
}
