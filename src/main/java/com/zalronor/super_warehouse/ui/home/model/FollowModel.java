/*
 * Sends a follow request for one shop: shopUri and type go into a two-entry string map, serialized
 * by JSON.toJSONString, to the FOLLOW path. The class has no fields, so any instance parsed from
 * the reply holds nothing to read.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;

public class FollowModel {
    public FollowModel(){

    }

    public static void sendFollowRequest(String url, String shopUri,String type, CustomerJsonCallBack_v1<FollowModel> callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("shopUri",shopUri);
        params.put("type",type);
        JsonRequestData.requesNetWork(url,ApiConfig.ApiPath.FOLLOW, JSON.toJSONString(params),callBack);

    }
}
