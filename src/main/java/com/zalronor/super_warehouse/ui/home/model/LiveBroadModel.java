/*
 * Loads pages of cards in two ways, by category with sorting or by keyword, and models the list
 * that comes back. Both senders build a nested fastjson JSONObject with a fixed page size of ten.
 * They add a category filter only for positive ids and hand the text to JsonRequestData under
 * different API paths, with callbacks typed to this class. The reply is a result block with code,
 * message, success flag and timestamp, plus a list of DataBean cards.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class LiveBroadModel {

    /**
     * 查询直播和热门卡
     *
     * @param where     地址
     * @param pageNum   页码
     * @param cateId    分类id
     * @param sort      排序
     * @param sortField 排序字段
     * @param callBack  返回的参数
     */
    public static void sendLiveBroadRequest(String where, String pageNum, int cateId, String sort, String sortField,
                                            CustomerJsonCallBack_v1<LiveBroadModel> callBack) {
        JSONObject object = new JSONObject();

        // Paging and sorting settings travel inside a nested "page" object, not at the top level
        // of the body.
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        // The page size is the String "10", not a number. pageNum is whatever String the caller
        // passes, and nothing here checks that it is numeric.
        page.put("pageSize", "10");
        page.put("sort", sort);
        page.put("sortField", sortField);

        object.put("page", page);
        // A zero or negative id leaves "categoryId" out of the body entirely. For example, pageNum
        // "1", cateId 0, sort "asc" and sortField "price" give a body with only the page object
        // holding those four values. cateId 5 also adds "categoryId" with the number 5, not a
        // String.
        if (cateId > 0) {
            object.put("categoryId", cateId);
        }

        JsonRequestData.requesNetWork(where, ApiConfig.ApiPath.LIVE_BROAD,
                object.toJSONString(), callBack);
    }


    /**
     * 按关键字查询直播和热门卡
     */
    public static void sendLiveBroadRequestV(String where, String pageNum, int cateId, String keyword,
                                             CustomerJsonCallBack_v1<LiveBroadModel> callBack_v) {
        JSONObject params = new JSONObject();

        // This page object matches the one in sendLiveBroadRequest but has no sort or sortField.
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "10");

        params.put("page", page);
        // The keyword sits at the top level next to "page", so a keyword and a positive category
        // id both appear in one body.
        params.put("keyword", keyword);
        if (cateId > 0) {
            params.put("categoryId", cateId);
        }

        JsonRequestData.requesNetWork(where, ApiConfig.ApiPath.LIVE_BROAD_V, params.toJSONString(), callBack_v);
    }

    /**
     * One entry per card on the requested page, rather than the single-object data block the
     * sibling models use.
     */
    private List<DataBean> data;
    private ResultBean result;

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

        /**
         * code is text rather than a number, and timestamp is a long; both default to null and 0
         * until set.
         */
        private String code;
        private String message;
        private boolean success;
        private long timestamp;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class DataBean {

        /**
         * Prices, heat, ids and the threshold value are all held as Strings, so sorting or
         * comparing them numerically needs parsing first. The six booleans read false until their
         * setters run.
         */
        private String agentPrice;
        private String categoryId;
        private boolean collect;
        private String firstPic;
        private boolean follow;
        private boolean freeShip;
        private String heat;
        private String id;
        private String price;
        private String shopUri;
        private boolean thresholdEnable;
        private String thresholdValue;
        private String title;
        private boolean toPay;

        public String getAgentPrice() {
            return agentPrice;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getHeat() {
            return heat;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getShopUri() {
            return shopUri;
        }

        public String getThresholdValue() {
            return thresholdValue;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCollect() {
            return collect;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isFreeShip() {
            return freeShip;
        }

        public boolean isThresholdEnable() {
            return thresholdEnable;
        }

        public boolean isToPay() {
            return toPay;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public void setFreeShip(boolean freeShip) {
            this.freeShip = freeShip;
        }

        public void setHeat(String heat) {
            this.heat = heat;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public void setThresholdEnable(boolean thresholdEnable) {
            this.thresholdEnable = thresholdEnable;
        }

        public void setThresholdValue(String thresholdValue) {
            this.thresholdValue = thresholdValue;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToPay(boolean toPay) {
            this.toPay = toPay;
        }
    }
}
