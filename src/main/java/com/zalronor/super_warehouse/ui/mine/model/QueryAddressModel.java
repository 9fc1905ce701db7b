/*
 * Queries delivery addresses either by address id or by status and maps the reply's address array
 * onto AddressModel.AddressBean, the item type it shares with AddressModel.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class QueryAddressModel {

    private List<AddressModel.AddressBean> address;

    /**
     * 查询收货地址：按地址ID，或按状态（00B-默认地址）
     */
    public static void sendQueryAddressRequest(String tag, String addressId, String status, CustomerJsonCallBack_v1<QueryAddressModel> callBack) {
        JSONObject params = new JSONObject();
        // Both keys are always put; a null value is dropped when fastjson serialises the body, so
        // passing only one of them sends a single-key filter.
        params.put("addressId", addressId);
        params.put("status", status);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.QUERY_ADDRESS_LIST, params.toJSONString(), callBack);
    }

    public List<AddressModel.AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressModel.AddressBean> address) {
        this.address = address;
    }
}
