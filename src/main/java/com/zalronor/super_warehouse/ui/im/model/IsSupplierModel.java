/*
 * Holds the reply to a supplier lookup on a user account and sends the GET request that fetches
 * it. sendIsSupplierRequest appends the user id as the userAccountId query parameter and passes
 * the token and a callback typed to this class to JsonRequestData. DataBean carries the account's
 * avatar, nickname, shop link and type, and ResultBean carries a message and a success flag.
 */
package com.zalronor.super_warehouse.ui.im.model;

import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class IsSupplierModel {

    private DataBean data;
    private ResultBean result;

    public static void sendIsSupplierRequest(String imtoken, String userId, CustomerJsonCallBack_v1<IsSupplierModel> callBack) {
        // userId is joined to the path as given, so it must already be fit for a query string, and
        // a null userId becomes the text "null".
        JsonRequestData.requesNetWork_Get(imtoken, ApiConfig.ApiPath.IS_SUPPLIER + "?userAccountId=" + userId, callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class DataBean {

        private String headimg;
        private String nickname;
        private String shopUri;
        private String type;
        private String userAccountId;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getShopUri() {
            return shopUri;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserAccountId() {
            return userAccountId;
        }

        public void setUserAccountId(String userAccountId) {
            this.userAccountId = userAccountId;
        }
    }

    /**
     * Same fields as ChatSystemMessageModel.ResultBean, but a separate type, so the two cannot be
     * swapped for each other.
     */
    public static class ResultBean {

        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
