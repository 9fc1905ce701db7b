/*
 * Loads the evaluations of one order and maps them to a list of entries. Two static methods send
 * the same orderId body, one to ORDER_COMMENT_INFO for normal orders and one to
 * PRIZE_ORDER_COMMENT_INFO for prize orders, and both hand this model to the callback. Each entry
 * pairs the seller and goods details with the score, text, chosen label ids and image list. The
 * label ids are Integers, the item type that CompleteEvaluationLableAdapter takes and turns into
 * text.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class OrderCommentInfoModel {

    /**
     * A list, so one order can bring back several entries. It stays null if the reply has no data
     * field, so check it before use.
     */
    private List<DataBean> data;

    /**
     * 订单的评价
     */
    public static void sendOrderCommentInfoRequest(String tag, String orderId, CustomerJsonCallBack_v1<OrderCommentInfoModel> callBack) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.ORDER_COMMENT_INFO, params.toJSONString(), callBack);
    }

    /**
     * 中奖订单的评价
     */
    public static void sendPrizeOrderCommentInfoRequest(String tag, String orderId, CustomerJsonCallBack_v1<OrderCommentInfoModel> callBack) {
        // The body is the same as in the normal request and only the path differs, so the caller
        // must pick the method that matches the order kind.
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PRIZE_ORDER_COMMENT_INFO, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String sellerNickname;
        private String sellerHeadImg;
        private String goodsTitle;
        private String picPath;
        private String goodsPrice;
        /**
         * num is the only int; price and total are strings, so only num can be used in arithmetic
         * directly.
         */
        private int num;
        private String total;
        /**
         * Score arrives as a string and must be parsed before any numeric use.
         */
        private String score;
        private String content;
        /**
         * Integer label ids, not texts. For example, an entry with labels [3, 7] shows two tags
         * once each id is looked up through AppDataManager.
         */
        private List<Integer> labels;
        /**
         * Image strings; null if the reply has no images field, so check before looping.
         */
        private List<String> images;

        public String getSellerNickname() {
            return sellerNickname;
        }

        public void setSellerNickname(String sellerNickname) {
            this.sellerNickname = sellerNickname;
        }

        public String getSellerHeadImg() {
            return sellerHeadImg;
        }

        public void setSellerHeadImg(String sellerHeadImg) {
            this.sellerHeadImg = sellerHeadImg;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this entry.
         */
        public List<Integer> getLabels() {
            return labels;
        }

        public void setLabels(List<Integer> labels) {
            this.labels = labels;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
