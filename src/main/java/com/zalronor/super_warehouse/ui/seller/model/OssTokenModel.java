/*
 * Requests the OSS upload configuration and holds the reply, whose data carries just one encrypted
 * string.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class OssTokenModel {

    private DataBean data;

    /**
     * 获取 OSS 上传配置（加密）
     */
    public static void sendOssTokenRequest(String tag, CustomerJsonCallBack_v1<OssTokenModel> callBack) {
        // The request takes no parameters, so the body is an empty JSON object.
        JSONObject params = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.OSS_TOKEN, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String encryptedData;

        public String getEncryptedData() {
            return encryptedData;
        }

        public void setEncryptedData(String encryptedData) {
            this.encryptedData = encryptedData;
        }
    }
}
