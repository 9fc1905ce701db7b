/*
 * Submits a new order and holds the server's answer. The whole OrderAddJsonModel is serialized
 * into the request body for ORDER_ADD, and the callback receives this model, whose info carries
 * the created order's id and order code.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class OrderAddModel {

    /**
     * The reply is read from an info field, not data as in the other models.
     */
    private InfoBean info;

    /**
     * 保存订单请求
     * @param paramsJsonModel 请求参数
     */
    public static void sendOrderAddRequest(String tag, OrderAddJsonModel paramsJsonModel, CustomerJsonCallBack_v1<OrderAddModel> callBack) {
        // No JSONObject is built here: the body's keys come from the properties of
        // OrderAddJsonModel, so renaming one of them changes the request.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.ORDER_ADD, JSON.toJSONString(paramsJsonModel), callBack);
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String id;
        private String orderCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
