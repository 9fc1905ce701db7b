/*
 * Fetches the details of one goods item by id and holds the reply. The sender posts a one-field
 * body to ApiConfig.ApiPath.MY_PRIZE_INFO with a callback typed to this class. The reply carries a
 * status part and a data part holding text fields, a price, and lists of image and video strings.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class MyPrizeInfoModel {
    public static void sendMyPrizeInfoRequest(String tag, String id, final CustomerJsonCallBack_v1<MyPrizeInfoModel> responseCallBack) {
        JSONObject jsonObject = new JSONObject();
        // The id argument is sent under the key goodsId; if id is null, serialization drops the
        // entry and the body becomes {}.
        jsonObject.put("goodsId", id);

        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.MY_PRIZE_INFO, jsonObject.toJSONString(), responseCallBack);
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

    /**
     * Status part; success is a primitive, so it reads false when the reply leaves it out.
     */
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
     * Goods details; every scalar value is kept as the string received.
     */
    public static class DataBean {
        private String content;
        private String cutPic;
        private String goodsId;
        /**
         * The price stays a string, so callers parse or format it themselves; nothing here checks
         * that it is numeric.
         */
        private String price;
        private String shopUri;
        private String supplierId;
        private String title;
        /**
         * The getters return these list references directly, so any change a caller makes to a
         * returned list changes this bean. Either list is null when the reply omits it.
         */
        private List<String> images;
        private List<String> videos;

        public String getContent() {
            return content;
        }

        public String getCutPic() {
            return cutPic;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getPrice() {
            return price;
        }

        public String getShopUri() {
            return shopUri;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getVideos() {
            return videos;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCutPic(String cutPic) {
            this.cutPic = cutPic;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setVideos(List<String> videos) {
            this.videos = videos;
        }
    }
}
