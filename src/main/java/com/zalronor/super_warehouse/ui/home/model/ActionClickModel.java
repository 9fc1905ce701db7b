/*
 * Sends a goods-click request and holds its parsed reply. sendActionClickRequest wraps the goods
 * id in a one-key JSON body and hands it to JsonRequestData with the caller's base url, the
 * ApiConfig.ApiPath.ACTION_CLICK path and a callback typed on this class. The reply is expected to
 * fill result with a success flag and message, and data with a reward count.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class ActionClickModel {
    private DataBean data;
    private ResultBean result;

    /**
     * Nothing is returned here, so the caller learns the outcome only through callBack.
     */
    public static void sendActionClickRequest(String url, String id, CustomerJsonCallBack_v1<ActionClickModel> callBack){
        JSONObject params = new JSONObject();
        params.put("goodsId",id);
        JsonRequestData.requesNetWork(url, ApiConfig.ApiPath.ACTION_CLICK,params.toJSONString(),callBack);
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



    public static class DataBean {
        /**
         * Kept as a String, so any arithmetic on the reward needs parsing first.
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
}
