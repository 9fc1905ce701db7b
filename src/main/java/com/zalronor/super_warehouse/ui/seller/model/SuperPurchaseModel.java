/*
 * Sends two paged goods-list requests for a shop and describes the list reply they share. The two
 * static senders build the same JSON body: a nested page object with the requested page number and
 * a fixed page size of 20, plus the shop URI. They differ only in the API path, CHOOSE_BEST_GOODS
 * or SUPER_PURCHASE, and both pass the same callback type, so both replies are typed as this
 * class. The reply holds a result object with a success flag and message, and a list of goods
 * rows.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class SuperPurchaseModel {

    private ResultBean result;
    private List<DataBean> data;

    /**
     * Example: mPageNum "3" and shopUri "s1" give the body
     * {"page":{"pageNum":"3","pageSize":"20"},"shopUri":"s1"}. The page number is sent as the
     * caller's string without any parsing or checking.
     */
    public static void sendChooseBestGoodsRequest(final String tag, String mPageNum, String shopUri, CustomerJsonCallBack_v1<SuperPurchaseModel> callback) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("pageNum", mPageNum);
        // The page size is a hard-coded string "20". A caller can compare the size of the returned
        // list against 20 to tell whether a further page may exist.
        jsonObject1.put("pageSize", "20");
        jsonObject.put("page", jsonObject1);
        jsonObject.put("shopUri", shopUri);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.CHOOSE_BEST_GOODS, jsonObject.toJSONString(), callback);
    }

    /**
     * This body is a separate copy of the one in sendChooseBestGoodsRequest rather than a shared
     * helper. A change to the paging keys or the size must be made in both places.
     */
    public static void sendSuperPurchaseModelRequest(final String tag, String mPageNum, String shopUri, CustomerJsonCallBack_v1<SuperPurchaseModel> callback) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("pageNum", mPageNum);
        jsonObject1.put("pageSize", "20");
        jsonObject.put("page", jsonObject1);
        jsonObject.put("shopUri", shopUri);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.SUPER_PURCHASE, jsonObject.toJSONString(), callback);
    }

    public List<DataBean> getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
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

    /**
     * One goods row. Prices, sales and stock arrive as strings and must be parsed before they are
     * compared or summed. joined is the only boolean field.
     */
    public static class DataBean {

        private String agentPrice;
        private String createTime;
        private String firstPic;
        private String goodsId;
        private boolean joined;
        private String price;
        private String sales;
        private String shopUri;
        private String stock;
        private String title;

        public String getAgentPrice() {
            return agentPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public boolean getJoined() {
            return joined;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }

        public String getShopUri() {
            return shopUri;
        }

        public String getStock() {
            return stock;
        }

        public String getTitle() {
            return title;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setJoined(boolean joined) {
            this.joined = joined;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
