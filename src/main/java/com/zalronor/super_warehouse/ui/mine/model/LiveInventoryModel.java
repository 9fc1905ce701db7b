/*
 * Describes a shipment request for the LIVE_INVENTORY path and sends it in one of two ways. The
 * first overload builds the JSON by hand from separate arguments, and the second serializes a
 * filled-in instance. An instance carries a list of Items (goods id plus int count), receiver
 * fields, a transaction type and shipping fields. fastjson writes it through its getters, so the
 * item list appears under the key items.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;

public class LiveInventoryModel {

    /**
     * Exposed through getItems/setItems, so serialization and binding use the key items rather
     * than the field name.
     */
    private ArrayList<Items> mItems;

    /**
     * One goods line of the request; num is an int and is written as a JSON number.
     */
    public static class Items {
        private String goodsId;

        private int num;

        public String getGoodsId() {
            return goodsId;
        }

        public int getNum() {
            return num;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    private String receiverAccountId;
    private String receiverAddressId;
    private String receiverAreaName;

    private String transactionType;

    private String shippingCode;
    private String shippingNum;
    private String shippingName;


    /**
     * Starting with an empty list means a new instance serializes items as [] rather than leaving
     * the key out.
     */
    public LiveInventoryModel() {
        mItems = new ArrayList<Items>();
    }

    public ArrayList<Items> getItems() {
        return mItems;
    }

    public String getReceiverAccountId() {
        return receiverAccountId;
    }

    public String getReceiverAddressId() {
        return receiverAddressId;
    }

    public String getReceiverAreaName() {
        return receiverAreaName;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getShippingNum() {
        return shippingNum;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setItems(ArrayList<Items> items) {
        mItems = items;
    }

    public void setReceiverAccountId(String receiverAccountId) {
        this.receiverAccountId = receiverAccountId;
    }

    public void setReceiverAddressId(String receiverAddressId) {
        this.receiverAddressId = receiverAddressId;
    }

    public void setReceiverAreaName(String receiverAreaName) {
        this.receiverAreaName = receiverAreaName;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setShippingNum(String shippingNum) {
        this.shippingNum = shippingNum;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * 创建 发货单
     *
     * @param accountId 收货人ID
     * @param addressId 收货地址ID
     * @param name      收货地址
     * @param type      类型 1发货 2归还
     */
    public static void sendLiveInventoryRequest(String tag, String accountId, String addressId, String name, String type, String orderNo, String id, String num, CustomerJsonCallBack_v1<AddressModel> callBack_v1) {
        // The items entry is an empty JSONObject, and this overload adds no goods to it.
        JSONObject jsonObject = new JSONObject();
        JSONObject array = new JSONObject();

        jsonObject.put("receiverAccountId", accountId);
        jsonObject.put("receiverAddressId", addressId);
        jsonObject.put("receiverAreaName", name);
        jsonObject.put("items", array);

        // A type of "1" adds the shipping fields: orderNo goes to shippingCode, id to shippingNum
        // and num to shippingName. Any other value, including "2", sends transactionType "2" with
        // no shipping fields. A null type throws NullPointerException at equals.
        if (type.equals("1")) {
            jsonObject.put("transactionType", type + "");
            jsonObject.put("shippingCode", orderNo);
            jsonObject.put("shippingNum", id);
            jsonObject.put("shippingName", num);
        } else {
            jsonObject.put("transactionType", "2");
        }
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.LIVE_INVENTORY, jsonObject.toJSONString(), callBack_v1);
    }

    /**
     * 创建 发货单
     */
    public static void sendLiveInventoryRequest(String tag, LiveInventoryModel model, CustomerJsonCallBack_v1<LiveResult> callBack_v1) {
        // Serializes the whole model through its getters, so any field left null is dropped from
        // the body by fastjson's default settings. The reply is typed as LiveResult, unlike the
        // AddressModel callback of the other overload.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.LIVE_INVENTORY, JSON.toJSONString(model), callBack_v1);
    }

}
