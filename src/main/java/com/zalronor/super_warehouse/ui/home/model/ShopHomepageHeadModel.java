/*
 * Requests the header data for one shop's homepage and holds the reply. The static sender builds a
 * one-key JSON body from the shop URI and passes it to JsonRequestData.requesNetWork, together
 * with the caller's id, the SHOP_HOMEPAGE_HEAD path and a callback parameterized with this class.
 * The reply has two parts: a data object with the shop's profile figures, and a result object with
 * a code, a message and a success flag. Getter and setter pairs expose every field as a bean
 * property of the same name, which is the name a JSON binder such as fastjson matches keys to.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;
import java.util.Map;

public class ShopHomepageHeadModel {

    /**
     * Shop profile part of the reply; it stays null until setData is called.
     */
    private DataBean data;
    /**
     * Status part of the reply with code, message and success; it is null until setResult is
     * called.
     */
    private ResultBean result;

    /**
     * The id is passed through unchanged as the first argument of requesNetWork. Example: shopUri
     * "abc" gives the body {"shopUri":"abc"}. fastjson's default serialization drops null map
     * values, so a null shopUri yields {}.
     */
    public static void sendShopHomepageHeadRequest(String id,String shopUri, CustomerJsonCallBack_v1<ShopHomepageHeadModel> callBack){
        Map<String,Object> map=new HashMap<>();
        map.put("shopUri",shopUri);
        JsonRequestData.requesNetWork(id, ApiPath.SHOP_HOMEPAGE_HEAD,JSON.toJSONString(map),callBack);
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
         * Held as a String, unlike the int counters below, so the server's text is kept as sent
         * without numeric parsing.
         */
        private String avgResponseConsignTime;
        private boolean companyAuth;
        private int exclusiveNum;
        private int fansNum;
        private String headimg;
        private int level;
        private String nickname;
        /**
         * A double, so a fractional value such as 4.5 is kept; it is 0.0 when never set.
         */
        private double rate;
        private String warrant;

        public String getAvgResponseConsignTime() {
            return avgResponseConsignTime;
        }

        public boolean isCompanyAuth() {
            return companyAuth;
        }

        public int getExclusiveNum() {
            return exclusiveNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public double getRate() {
            return rate;
        }

        public String getWarrant() {
            return warrant;
        }

        public void setAvgResponseConsignTime(String avgResponseConsignTime) {
            this.avgResponseConsignTime = avgResponseConsignTime;
        }

        public void setCompanyAuth(boolean companyAuth) {
            this.companyAuth = companyAuth;
        }

        public void setExclusiveNum(int exclusiveNum) {
            this.exclusiveNum = exclusiveNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setWarrant(String warrant) {
            this.warrant = warrant;
        }
    }

    /**
     * Besides message and success, this result also holds a string code.
     */
    public static class ResultBean {

        private String code;
        private String message;
        private boolean success;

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
}
