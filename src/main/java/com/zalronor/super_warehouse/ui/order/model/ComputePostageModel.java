/*
 * Asks the server for the postage on a set of goods and holds the reply. The static method sends
 * the goods ids to COMPUTE_POSTAGE, and the callback receives this model with a fee string and a
 * toPay flag.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;

public class ComputePostageModel {

    private DataBean data;

    /**
     * 计算邮费
     *
     * @param goodsIds 购买的商品id
     */
    public static void sendComputePostageRequest(String tag, ArrayList<String> goodsIds, CustomerJsonCallBack_v1<ComputePostageModel> callBack) {
        JSONObject params = new JSONObject();
        // The list is put in as it is and serialized as a JSON array of strings, for example ids
        // 12 and 15 become ["12","15"].
        params.put("goodsIds", goodsIds);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.COMPUTE_POSTAGE, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so callers must parse it before doing any arithmetic with it.
         */
        private String postFee;
        private boolean toPay;

        public String getPostFee() {
            return postFee;
        }

        public void setPostFee(String postFee) {
            this.postFee = postFee;
        }

        public boolean isToPay() {
            return toPay;
        }

        public void setToPay(boolean toPay) {
            this.toPay = toPay;
        }
    }
}
