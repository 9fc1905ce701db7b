/*
 * Requests an SMS verification code for a phone number and sends it together with the
 * human-verification result held in a LoginVerModel.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class SmsCodeModel {

    /**
     * 发送短信验证码
     *
     * @param type 验证码用途
     */
    public static void sendSmsCodeRequest(String tag, String type, String phone, LoginVerModel loginVerModel, CustomerJsonCallBack_v1<SmsCodeModel> callBack) {
        JSONObject params = new JSONObject();
        params.put("type", type);
        params.put("phone", phone);
        // loginVerModel must be non-null because its getters are called directly; its sessionId,
        // sig, token and scene values go into the body next to type and phone.
        params.put("sessionId", loginVerModel.getSessionId());
        params.put("sig", loginVerModel.getSig());
        params.put("token", loginVerModel.getToken());
        params.put("scene", loginVerModel.getScene());
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.SMS_CODE, params.toJSONString(), callBack);
    }
}
