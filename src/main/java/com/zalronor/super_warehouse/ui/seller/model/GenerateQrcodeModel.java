/*
 * Requests a generated QR code and holds the reply. Three static senders build differently shaped
 * bodies: two nest share details under value and post to ApiConfig.ApiPath.GENERATE_QRCODE_GOODS,
 * while the third sends value as a plain string and posts to ApiConfig.ApiPath.GENERATE_QRCODE.
 * Each passes a callback typed to this class, whose data part carries a single qrcode string.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class GenerateQrcodeModel {


    /**
     * This goods variant names the nested keys goodsId, shopUri and id, and adds refresh as a
     * string at the top level; type is written both inside value and at the top level.
     */
    public static void sendGenerateQrcodeGoods02Request(String tag, String type, String sharePage, String goodsId, String shopUri, String shareAgentId, String id, String refresh, String sourceId, String page, final CustomerJsonCallBack_v1<GenerateQrcodeModel> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectValue = new JSONObject();
        jsonObjectValue.put("type", type);
        jsonObjectValue.put("sharePage", sharePage);
        jsonObjectValue.put("goodsId", goodsId);
        jsonObjectValue.put("shopUri", shopUri);
        jsonObjectValue.put("shareAgentId", shareAgentId);
        jsonObjectValue.put("id", id);

        // For type "1", goodsId "g1" and page "p" with every other argument null, the body
        // serializes as {"value":{"type":"1","goodsId":"g1"},"type":"1","page":"p"} in no fixed
        // key order, because fastjson drops null entries.
        jsonObject.put("value", jsonObjectValue);
        jsonObject.put("refresh", refresh);
        jsonObject.put("type", type);
        jsonObject.put("sourceId", sourceId);
        jsonObject.put("page", page);

        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.GENERATE_QRCODE_GOODS, jsonObject.toJSONString(), responseCallBack);
    }

    /**
     * The second goods variant uses the nested keys shareGoodsId and shareShopUri, puts
     * channelType where the other variant puts id, and sends no refresh, so the same endpoint
     * receives a different shape.
     */
    public static void sendGenerateQrcodeGoodsRequest(String tag, String type, String sharePage, String goodsId, String shopUri, String shareAgentId, String channelType, String sourceId, String page, final CustomerJsonCallBack_v1<GenerateQrcodeModel> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectValue = new JSONObject();
        jsonObjectValue.put("type", type);
        jsonObjectValue.put("sharePage", sharePage);
        jsonObjectValue.put("shareGoodsId", goodsId);
        jsonObjectValue.put("shareShopUri", shopUri);
        jsonObjectValue.put("shareAgentId", shareAgentId);
        jsonObjectValue.put("channelType", channelType);

        jsonObject.put("type", type);
        jsonObject.put("sourceId", sourceId);
        jsonObject.put("page", page);

        jsonObject.put("value", jsonObjectValue);

        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.GENERATE_QRCODE_GOODS, jsonObject.toJSONString(), responseCallBack);
    }


    /**
     * Here value is one string rather than a nested object, and refresh is a boolean, so it
     * serializes as true or false instead of a quoted string.
     */
    public static void sendGenerateQrcodeRequest(String tag, String type, String page, String value, boolean refresh, final CustomerJsonCallBack_v1<GenerateQrcodeModel> responseCallBack) {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("type", type);
        jsonObject.put("page", page);
        jsonObject.put("value", value);
        jsonObject.put("refresh", refresh);

        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.GENERATE_QRCODE, jsonObject.toJSONString(), responseCallBack);
    }

    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class ResultBean {
        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    public static class DataBean {
        private String qrcode;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
