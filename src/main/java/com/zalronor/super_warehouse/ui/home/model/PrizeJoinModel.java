/*
 * Sends one draw log id to the PRIZE_JOIN path and declares no fields of its own. The body is a
 * one-key JSON object under "logId", passed with a callback typed to this class to
 * JsonRequestData.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;

public class PrizeJoinModel {

    public static void sendPrizeJoinHeadRequest(String where, String logId,
                                                CustomerJsonCallBack_v1<PrizeJoinModel> objectCustomerJsonCallBack_v1) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        JsonRequestData.requesNetWork(where, ApiConfig.ApiPath.PRIZE_JOIN, JSON.toJSONString(map), objectCustomerJsonCallBack_v1);
    }

}
