/*
 * Fetches one page of followed shops, optionally narrowed by a keyword. sendFollowListRequest puts
 * pageNum and a fixed page size of 20 in a page object, adds keyword only when one is given, and
 * posts to the FOLLOW_LIST path. The reply fills result, which here also carries a code string,
 * and the list of DataBean entries. Each DataBean holds the shop's uri and supplier id, the same
 * values FollowModel and ChooseShoppingCartModel key on.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class FollowListModel {

    private ResultBean result;
    private List<DataBean> data;

    public FollowListModel(){

    }
    public static void sendFollowListRequest(String url, String num, String key, CustomerJsonCallBack_v1<FollowListModel> callBack){
        JSONObject params = new JSONObject();
        JSONObject page= new JSONObject();
        page.put("pageNum",num);
        page.put("pageSize","20");
        params.put("page",page);
        // When StringUtils2.isEmpty(key) is true, the keyword entry is left out and the body is
        // {"page":{"pageNum":num,"pageSize":"20"}}. With key "tea", the body also gains
        // "keyword":"tea".
        if(!StringUtils2.isEmpty(key))
            params.put("keyword",key);
        JsonRequestData.requesNetWork(url, ApiConfig.ApiPath.FOLLOW_LIST,params.toJSONString(),callBack);
    }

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

    public static class ResultBean {

        private String message;
        private boolean success;
        /**
         * Of the ResultBean classes in these models, only this one has code, so shared result
         * handling cannot assume the field exists.
         */
        private String code;

        public ResultBean(){

        }
        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setCode(String code) {
            this.code = code;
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
         * Every id here is a String, including followId, userAccountId and supplierId, so
         * comparisons need equals rather than ==.
         */
        private String followId;
        private String level;
        private String nickname;
        private String shopUri;
        private String status;
        private String headimg;
        /**
         * The only boolean in the entry; when the reply omits it, it stays false.
         */
        private boolean dialogConnect;
        private String userAccountId;
        private String supplierId;

        public DataBean(){

        }

        public String getFollowId() {
            return followId;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getShopUri() {
            return shopUri;
        }

        public String getStatus() {
            return status;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getUserAccountId() {
            return userAccountId;
        }

        public boolean isDialogConnect() {
            return dialogConnect;
        }

        public void setDialogConnect(boolean dialogConnect) {
            this.dialogConnect = dialogConnect;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setUserAccountId(String userAccountId) {
            this.userAccountId = userAccountId;
        }
    }
}
