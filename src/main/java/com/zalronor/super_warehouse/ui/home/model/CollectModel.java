/*
 * Sends a collect request for one goods id and holds the reply. sendCollectRequest builds a
 * two-entry string map of goodsId and type, serializes it with JSON.toJSONString and passes it to
 * JsonRequestData under the COLLECT path with the caller's callback. The reply fills result with
 * success and message, and data with a reward number.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;

public class CollectModel {

    private ResultBean result;
    private DataBean data;

    public CollectModel(){

    }
    /**
     * type is not checked here, so whatever string the caller passes is sent unchanged.
     */
    public static void sendCollectRequest(String url, String id, String type, CustomerJsonCallBack_v1<CollectModel> callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("goodsId",id);
        params.put("type",type);

        JsonRequestData.requesNetWork(url, ApiConfig.ApiPath.COLLECT, JSON.toJSONString(params),callBack);
    }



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


    public static class ResultBean {

        private String message;
        private boolean success;

        public ResultBean(){

        }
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

    public static class DataBean {

        /**
         * Kept as a String, like the other reward counts in this package, so it needs parsing
         * before any arithmetic.
         */
        private String rewardNum;

        public DataBean(){

        }

        public String getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }
    }
}
