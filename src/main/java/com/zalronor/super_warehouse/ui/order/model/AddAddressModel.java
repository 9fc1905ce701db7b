/*
 * Sends a request to add an address and maps the reply. The static method packs every field into a
 * JSON body for ADD_ADDRESS, and the callback receives this model, whose nested data holds the new
 * address id.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class AddAddressModel {

    private DataBean data;

    /**
     * 新增地址
     *
     * @param defaultAddress 1-设为默认，0-不设
     * @param type           地址类型
     */
    public static void sendAddressRequest(String tag, String linkman, String addr1, String addr2, String addr3, String phone, String address, String code, String defaultAddress, String type, CustomerJsonCallBack_v1<AddAddressModel> callBack) {
        // Each argument goes under a key of the same name, and the object is sent as a JSON
        // string. No argument is checked here, so callers must validate the input.
        JSONObject params = new JSONObject();
        params.put("linkman", linkman);
        params.put("addr1", addr1);
        params.put("addr2", addr2);
        params.put("addr3", addr3);
        params.put("phone", phone);
        params.put("address", address);
        params.put("code", code);
        params.put("defaultAddress", defaultAddress);
        params.put("type", type);
        // Nothing is returned; the outcome reaches the caller only through callBack.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.ADD_ADDRESS, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Id of the address that was just added, read from the reply's data object.
         */
        private String addressId;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }
    }
}
