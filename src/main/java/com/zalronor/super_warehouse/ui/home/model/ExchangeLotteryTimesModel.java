/*
 * Sends the exchange request for lottery draws: the requested count goes as a string under convert
 * to the EXCHANGE_LOTTERY_TIMES path. The class has no fields, so any instance parsed from the
 * reply holds nothing to read.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;

public class ExchangeLotteryTimesModel {
    public ExchangeLotteryTimesModel(){

    }

    public static void sendExchangeLotteryTimesModelRequest(String url, String num, CustomerJsonCallBack_v1<ExchangeLotteryTimesModel> callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("convert",num);// 要兑换抽奖次数
        JsonRequestData.requesNetWork(url, ApiConfig.ApiPath.EXCHANGE_LOTTERY_TIMES, JSON.toJSONString(params),callBack);

    }
}
