/*
 * Carries a supplier's settlement application data and starts the request that fetches it. The
 * static request method posts an empty JSON body to the application-info path under the caller's
 * tag and delivers the parsed model to the callback. The data itself sits in the nested bean under
 * info, which holds the applicant's account fields, identity and licence image fields, and a
 * reason.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class SupplierApplicationInfoModel {

    /**
     * Stays null until setInfo is called, so callers of getInfo should expect null.
     */
    private InfoBean info;

    /**
     * 入驻申请的资料（审核未通过时重新编辑）
     */
    public static void sendSupplierApplicationInfoRequest(String tag, CustomerJsonCallBack_v1<SupplierApplicationInfoModel> callBack) {
        // The request needs no parameters, so the body is an empty JSON object, serialized as {}.
        JSONObject params = new JSONObject();
        // The tag is passed through with the request, and the result comes back only through
        // callBack; this method returns nothing.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.SUPPLIER_APPLICATION_INFO, params.toJSONString(), callBack);
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * A flat holder of the application fields; every field is a String with a plain getter and
     * setter and no checks.
     */
    public static class InfoBean {

        private String username;
        private String nickname;
        private String phone;
        private String idCard;
        private String idCard1;
        private String idCard2;
        private String handCard;
        private String businessLicence;
        private String foodLicence;
        private String reason;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCard1() {
            return idCard1;
        }

        public void setIdCard1(String idCard1) {
            this.idCard1 = idCard1;
        }

        public String getIdCard2() {
            return idCard2;
        }

        public void setIdCard2(String idCard2) {
            this.idCard2 = idCard2;
        }

        public String getHandCard() {
            return handCard;
        }

        public void setHandCard(String handCard) {
            this.handCard = handCard;
        }

        public String getBusinessLicence() {
            return businessLicence;
        }

        public void setBusinessLicence(String businessLicence) {
            this.businessLicence = businessLicence;
        }

        public String getFoodLicence() {
            return foodLicence;
        }

        public void setFoodLicence(String foodLicence) {
            this.foodLicence = foodLicence;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
