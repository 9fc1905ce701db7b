/*
 * Asks the server whether the current account follows a shop and models the answer. The caller's
 * shop id is sent in a one-key JSON body to the IS_FOLLOW path through JsonRequestData. The reply
 * has a result block with a success flag and a message, and a data block with the shop key and the
 * follow flag.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;

public class IsfollowModel {

    private DataBean data;
    private ResultBean result;

    /**
     * 查询关注状态
     */
    public static void sendIsfollowRequest(String where, String shopId, CustomerJsonCallBack_v1<IsfollowModel> callBack_v) {
        HashMap<String, Object> params = new HashMap<>();
        // The parameter is named shopId but goes out under "shopUri", the same key DataBean holds,
        // and it is a String on both sides.
        params.put("shopUri", shopId);
        JsonRequestData.requesNetWork(where, ApiConfig.ApiPath.IS_FOLLOW, JSON.toJSONString(params), callBack_v);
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

        private String shopUri;
        /**
         * Primitive, so it reads false until setFollow runs.
         */
        private boolean follow;

        public String getShopUri() {
            return shopUri;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }
    }
}
