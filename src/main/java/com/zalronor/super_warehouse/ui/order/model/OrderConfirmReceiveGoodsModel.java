/*
 * Confirms that the goods of an order were received. Two static methods send the same orderId
 * body, one to ORDER_CONFIRM_RECEIVE_GOODS and one to the prize-order path. The class declares no
 * fields, so nothing from the reply body is kept on the object the callback receives.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class OrderConfirmReceiveGoodsModel {

    /**
     * 确认收货
     */
    public static void sendOrderConfirmReceiveGoodsRequest(String tag, String orderId, CustomerJsonCallBack_v1<OrderConfirmReceiveGoodsModel> callBack) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.ORDER_CONFIRM_RECEIVE_GOODS, params.toJSONString(), callBack);
    }

    /**
     * 中奖订单确认收货
     */
    public static void sendPrizeOrderConfirmReceiveGoodsRequest(String tag, String orderId, CustomerJsonCallBack_v1<OrderConfirmReceiveGoodsModel> callBack) {
        // Prize orders use their own path; the body is the same as for normal orders.
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PRIZE_ORDER_CONFIRM_RECEIVE_GOODS, params.toJSONString(), callBack);
    }
}
