/*
 * Builds the receive-and-ship statistics request for one shop and describes the reply it is bound
 * to. sendReceiverShipRequest puts the supplier and shop identifiers into a JSON body. It hands
 * that body, the caller's tag and the callback to JsonRequestData for the RECEIVER_SHIP path. The
 * reply holds a data object with receive, shipping and shopUri strings, and a result object with a
 * success flag and a message.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

/**
 * 收、发货统计
 */
public class ReceiverShipModel {

    private DataBean data;
    private ResultBean result;

    /**
     * The tag and callback are passed through unchanged. By default fastjson's toJSONString leaves
     * out null-valued keys, so a null supplierId or shopUri is sent as a missing field rather than
     * as null.
     */
    public static void sendReceiverShipRequest(final String tag, String supplierId, String shopUri, CustomerJsonCallBack_v1<ReceiverShipModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("supplierId", supplierId);
        jsonObject.put("shopUri", shopUri);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.RECEIVER_SHIP, jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The counts arrive as strings, so callers must parse them before comparing or adding them.
     */
    public static class DataBean {

        private String receive;
        private String shipping;
        private String shopUri;

        public String getReceive() {
            return receive;
        }

        public String getShipping() {
            return shipping;
        }

        public String getShopUri() {
            return shopUri;
        }

        public void setReceive(String receive) {
            this.receive = receive;
        }

        public void setShipping(String shipping) {
            this.shipping = shipping;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }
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
}
