/*
 * Sends a sign-in request with an empty JSON body and holds the reply, whose data carries a reward
 * count. The caller's id, the SIGN_IN path and a callback parameterized with this class go to
 * JsonRequestData.requesNetWork. The reply is read through result for success and message, and
 * through data for the reward.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;
import java.util.Map;

public class SignInModel {

    private ResultBean result;

    private DataBean data;

    public static void sendSignInRequest(String id, CustomerJsonCallBack_v1<SignInModel> callBack){
        // The map stays empty, so fastjson always turns it into the body {} and the call differs
        // only by its id.
        Map<String,Object> map=new HashMap<>();
        JsonRequestData.requesNetWork(id, ApiPath.SIGN_IN,JSON.toJSONString(map),callBack);
    }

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

    public static class DataBean {

        /**
         * An int, so it reads 0 both when the reply sends 0 and when the key is absent.
         */
        private int rewardNum;

        public int getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }
    }
}
