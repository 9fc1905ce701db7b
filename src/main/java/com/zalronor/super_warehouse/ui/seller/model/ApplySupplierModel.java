/*
 * Builds a supplier application from the applicant's details and image references and posts it to
 * ApiConfig.ApiPath.APPLY_SUPPLIER with a callback typed to this class; the class itself holds no
 * reply fields.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.HashMap;
import java.util.Map;

public class ApplySupplierModel {
    public static void sendApplySupplierRequest(String tag, String username, String phone, String idCard, String nickname, String shopNim, String storePhoto, String cardMP, String communityBusinessLicense, String healthPermitPhoto, String code, final CustomerJsonCallBack_v1<ApplySupplierModel> responseCallBack){
        // A HashMap keeps no key order, so the key order in the JSON string is not fixed, and
        // fastjson's default serialization leaves out null arguments.
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("username",username);
        paramsMap.put("phone",phone);
        paramsMap.put("idCard",idCard);
        paramsMap.put("nickname",nickname);
        // Several parameters go out under keys unlike their names: shopNim as idCard1, storePhoto
        // as idCard2, cardMP as handCard, and the two licence photos as businessLicence and
        // foodLicence.
        paramsMap.put("idCard1",shopNim);
        paramsMap.put("idCard2",storePhoto);
        paramsMap.put("handCard",cardMP);
        paramsMap.put("businessLicence",communityBusinessLicense);
        paramsMap.put("foodLicence",healthPermitPhoto);
        paramsMap.put("code",code);
        String paramsJsonStr= JSON.toJSONString(paramsMap);
        JsonRequestData.requesNetWork(tag,ApiConfig.ApiPath.APPLY_SUPPLIER,paramsJsonStr,responseCallBack);
    }
}
