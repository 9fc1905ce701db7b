/*
 * Requests one protocol text by id and type and holds the reply's title and content.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class ProtocolInfoModel {

    private DataBean data;

    /**
     * 协议内容
     *
     * @param type 协议类型
     */
    public static void sendProtocolInfoRequest(String tag, String id, String type, CustomerJsonCallBack_v1<ProtocolInfoModel> callBack) {
        // The body is {id,type}. The reply's data is a single DataBean, not a list.
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("type", type);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PROTOCOL_INFO, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
